/*
 * Gson model of an organization's login profile. Absent keys leave flags false and strings or
 * nested objects null.
 */
package com.hl.ecosystem.data.remote.models.login

import com.google.gson.annotations.SerializedName

class OrganizationProfile {
    @SerializedName("emailDomainFilterRegexp")
    var emailDomainFilterRegexp: String? = null

    /**
     * JSON key contentEncryptionEnabled maps to a differently named property.
     */
    @SerializedName("contentEncryptionEnabled")
    var encryptionEnabled = false

    @SerializedName("pinCodeEnabled")
    var pinCodeEnabled = false

    @SerializedName("termsAndConditions")
    var termsAndConditions: String? = null

    @SerializedName("termsAndConditionsRequired")
    var termsAndConditionsRequired = false

    @SerializedName("requiredActivation")
    var requiredActivation = false
        /**
         * Only Gson's reflection writes this; callers can read but not assign it.
         */
        private set

    /**
     * Read from forceAuthenticationAtRelaunch.
     */
    @SerializedName("forceAuthenticationAtRelaunch")
    var authForcedEnabled = false

    @SerializedName("authenticationMethod")
    var authenticationMethod: AuthenticationMethod? = null

    /**
     * These private fields are filled by Gson but have no accessors here.
     */
    @SerializedName("allowSelfRegistration")
    private var allowSelfRegistration = false

    @SerializedName("branding")
    private var branding: Branding? = null

    @SerializedName("clientSettings")
    private var clientSettings: ClientSettings? = null

    @SerializedName("forceResetPasswordFirstLogin")
    private var forceResetPasswordFirstLogin = false

    @SerializedName("pushNotificationsEnabled")
    private var pushNotificationsEnabled = false

    @SerializedName("useRubiconHistory")
    private var useRubiconHistory = false

    private var orgCode: String? = null
}
