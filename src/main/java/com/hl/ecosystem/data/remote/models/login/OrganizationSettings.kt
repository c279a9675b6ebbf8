package com.hl.ecosystem.data.remote.models.login

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import json.JsonFormatBuilder
import annotations.Expose

data class OrganizationSettings(
    @Expose
    val regions: List<OrgRegion>
) {
    fun toJsonString(): String {
        // Writing applies withSerializationOptions, but parseJSON below uses a plain builder, so
        // both directions do not share the same settings.
        val gson = JsonFormatBuilder()
            .withSerializationOptions()
            .create()

        val typeOfSrc: Type = object : TypeToken<OrganizationSettings>() {
        }.type

        return gson.toJson(this, typeOfSrc)
    }

    companion object {
        const val PREF_ORG_SETTINGS_KEY = "pref_org_settings"

        private fun parseJSON(userProfile: String): OrganizationSettings =
            JsonFormatBuilder().create().fromJson(userProfile, OrganizationSettings::class.java)

        fun fromJsonString(profileString: String?): OrganizationSettings? {
            // Null and empty input both give null, so the !! below never sees null. Non-empty text
            // that does not parse is left to the parser.
            return if (TextUtils.isEmpty(profileString)) {
                null
            } else {
                parseJSON(profileString!!)
            }
        }
    }

}
