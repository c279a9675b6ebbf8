/*
 * Holds the organization's region list and converts it to and from a JSON string with Gson, and
 * also carries a key constant for storing that string. toJsonString writes the data and
 * fromJsonString reads it back, returning null when there is nothing to parse.
 */
package com.hl.ecosystem.data.remote.models.login

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose

data class OrganizationSettings(
    @Expose
    val regions: List<OrgRegion>
) {
    fun toJsonString(): String {
        // Writing applies excludeFieldsWithoutExposeAnnotation, but parseJSON below uses a plain builder, so
        // both directions do not share the same settings.
        val gson = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()

        val typeOfSrc: Type = object : TypeToken<OrganizationSettings>() {
        }.type

        return gson.toJson(this, typeOfSrc)
    }

    companion object {
        const val PREF_ORG_SETTINGS_KEY = "pref_org_settings"

        private fun parseJSON(userProfile: String): OrganizationSettings =
            GsonBuilder().create().fromJson(userProfile, OrganizationSettings::class.java)

        /**
         * TextUtils.isEmpty treats both null and "" as empty, so either one returns null without
         * parsing; in the other branch the value is non-null, so the !! cannot throw.
         */
        fun fromJsonString(profileString: String?): OrganizationSettings? {
            return if (TextUtils.isEmpty(profileString)) {
                null
            } else {
                parseJSON(profileString!!)
            }
        }
    }

}
