/*
 * Gson model of an organization's login type and login URL, null when absent.
 */
package com.hl.ecosystem.data.remote.models.login

import com.google.gson.annotations.SerializedName

class AuthenticationMethod {
    @SerializedName("AuthenticationMethod")
    var authenticationMethod: String? = null

    @SerializedName("LoginUrl")
    var loginUrl: String? = null

    /**
     * Known authenticationMethod strings; the field itself is unrestricted.
     */
    companion object {
        const val BASIC_AUTHENTICATION_TYPE = "Basic"

        const val SSO_AUTHENTICATION_TYPE = "SSO"
    }
}
