package app.prefs

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(private val context: Context) : PreferencesProvider {

    /**
     * Each getter looks the file up by name on every access; the names are the stored file names,
     * so renaming one leaves earlier values unread.
     */
    override val syncPreferences: SharedPreferences
        get() = context.getSharedPreferences("ecosystem_sync_preferences", Context.MODE_PRIVATE)

    override val orgSettingsPreferences: SharedPreferences
        get() = context.getSharedPreferences("ecosystem_org_settings_preferences", Context.MODE_PRIVATE)

    override val downloadSettingsPreferences: SharedPreferences
        get() = context.getSharedPreferences("downloadSettingsSharedPreferences", Context.MODE_PRIVATE)

    override val userProfilePreferences: SharedPreferences
        get() = context.getSharedPreferences("sp_user_profile", Context.MODE_PRIVATE)

    /**
     * Both files are cleared with apply(), which writes each asynchronously, so the sync and ETag
     * files are not cleared as one atomic step.
     */
    override fun clearSyncData() {
        syncPreferences.edit().clear().apply()
        etagsPreferences.edit().clear().apply()
    }

    override val etagsPreferences: SharedPreferences
        get() = context.getSharedPreferences("ecosystem_etags_preferences", Context.MODE_PRIVATE)

    override val signaturePreferences: SharedPreferences
        get() = context.getSharedPreferences("signatureSharedPreferences", Context.MODE_PRIVATE)
}
