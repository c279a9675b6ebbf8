/*
 * Gson wrapper for the contact-support block, held privately with no accessor.
 */
package com.hl.ecosystem.data.remote.models.login

import com.google.gson.annotations.SerializedName

class Branding {
    @SerializedName("contactSupportSection")
    private var contactSupportSection: ContactSupportSection? = null
}
