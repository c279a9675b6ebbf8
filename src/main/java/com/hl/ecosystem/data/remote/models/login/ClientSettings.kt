/*
 * Gson model storing the disclaimer text privately; null when absent.
 */
package com.hl.ecosystem.data.remote.models.login

import com.google.gson.annotations.SerializedName

class ClientSettings {
    @SerializedName("disclaimer")
    private var disclaimer: String? = null
}
