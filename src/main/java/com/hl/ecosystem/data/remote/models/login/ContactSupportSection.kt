/*
 * Gson model of a support link: href, title and visibility, which defaults to hidden when absent.
 */
package com.hl.ecosystem.data.remote.models.login

import com.google.gson.annotations.SerializedName

class ContactSupportSection {
    @SerializedName("href")
    private var href: String? = null

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("visible")
    private var visible = false
}
