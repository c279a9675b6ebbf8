/*
 * Pairs a region code with the locales offered in it.
 */
package com.hl.ecosystem.data.remote.models.login

import com.google.gson.annotations.Expose

data class OrgRegion(
    @Expose val region: String,
    @Expose val locales: List<OrgLocale>
)
