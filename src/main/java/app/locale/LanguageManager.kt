/*
 * Stores a language tag in the default shared preferences and builds Context instances whose
 * configuration uses the matching locale. wrapWithSavedLanguage applies the stored tag, or the
 * device's current locale when nothing is stored. applyLanguage saves the new tag first and then
 * builds the context from it. Both paths also change the process-wide default locale.
 */
package app.locale

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.preference.PreferenceManager
import java.util.Locale

class LanguageManager(private val context: Context?) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    // Expects a "language-region" tag; anything else falls back to English.
    private fun parseLocale(local: String): Locale {
        val list = local.split("-")
        return if (list.size > 1) {
            Locale(list[0], list[1])
        } else {
            Locale("en")
        }
    }

    private fun getSavedLanguage(): String {
        // With nothing stored, the default is the current resource locale written as a tag such as
        // en-US. A null context throws here because of the !! operator.
        return preferences.getString("language_key", resolveLocale(context?.resources!!).toLanguageTag()) ?: ""
    }

    @SuppressLint("ApplySharedPref")
    private fun saveLanguage(language: String) {
        // commit writes synchronously, so a later getSavedLanguage already sees the new tag.
        preferences.edit().putString("language_key", language).commit()
    }

    private fun createLocalizedContext(context: Context?, local: String?): Context? {
        val locale = parseLocale(local ?: "")
        Locale.setDefault(locale)
        // Returns null when the context or its resources are missing, after the default locale has
        // already been set.
        val configuration = Configuration(context?.resources?.configuration ?: return null)
        configuration.setLocale(locale)
        return context?.createConfigurationContext(configuration)
    }

    fun wrapWithSavedLanguage(context: Context?): Context? {
        return createLocalizedContext(context, getSavedLanguage())
    }

    fun applyLanguage(context: Context?, language: String): Context? {
        saveLanguage(language)
        return createLocalizedContext(context, language)
    }

    companion object {
        fun resolveLocale(res: Resources): Locale {
            val configuration = res.configuration
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.locales.get(0)
            } else {
                configuration.locale
            }
        }
    }
}
