/*
 * Per-locale organization settings, covering legal links, FAQ, contact details and UI flags, read
 * by Gson. With every parameter defaulted, Kotlin adds a no-arg constructor, so missing JSON keys
 * keep these defaults.
 */
package com.hl.ecosystem.data.remote.models.login

import com.hl.ecosystem.data.remote.models.faq.FaqTopic
import com.google.gson.annotations.Expose

data class OrgLocale(
    @Expose val locale: String = "",
    @Expose val privacyLink: String = "",
    @Expose val privacyUrl: String = "",
    @Expose val termAndConditionLink: String = "",
    @Expose val termAndConditionUrl: String = "",
    val faq: List<FaqTopic> = emptyList(),
    @Expose val phoneNumber: String = "",
    @Expose val helpURL: String = "",
    @Expose val emailAddress: String = "",
    @Expose val emailSubject: String = "",
    @Expose val displayName: String = "",
    @Expose val imageFileName: String = "",
    @Expose var ccpaLink: String = "",
    @Expose var ccpaURL: String = "",
    @Expose var profileEditable: Boolean = true,
    @Expose var sortable: Boolean = true,
)
