/*
 * Hands out the app's named private SharedPreferences files from the given context. Every getter
 * asks the context again on each access; Android caches these per name. clearSyncData empties only
 * the sync and ETag files, leaving org settings, downloads, profile and signature data in place.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(private val context: Context) {

    val appPreferences: SharedPreferences
        get() = context.getSharedPreferences("ecosystem_sync_preferences", Context.MODE_PRIVATE)

    val orgSettingsPreferences: SharedPreferences
        get() = context.getSharedPreferences("ecosystem_org_settings_preferences", Context.MODE_PRIVATE)

    val downloadPreferences: SharedPreferences
        get() = context.getSharedPreferences("downloadSettingsSharedPreferences", Context.MODE_PRIVATE)

    val profilePreferences: SharedPreferences
        get() = context.getSharedPreferences("sp_user_profile", Context.MODE_PRIVATE)

    fun clearSyncData() {
        // apply() updates memory at once and writes to disk in the background.
        appPreferences.edit().clear().apply()
        etagPreferences.edit().clear().apply()
    }

    val etagPreferences: SharedPreferences
        get() = context.getSharedPreferences("ecosystem_etags_preferences", Context.MODE_PRIVATE)

    val signaturePreferences: SharedPreferences
        get() = context.getSharedPreferences("signatureSharedPreferences", Context.MODE_PRIVATE)
}
