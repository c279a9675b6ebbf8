package app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import app.prefs.AppPreferences
import com.google.gson.JsonParser
import java.net.URL
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Small helpers shared by the data layer: the two per-user values that key the encrypted
 * downloads, dates in the form the sync stores, ids hashed from text, and URL queries.
 */
object DbUtils {

    private const val PREF_USER_PROFILE = "pref_user_profile"
    private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /** The device's id; the first of the two values that key a user's encrypted content. */
    @JvmStatic
    fun findDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The signed-in user's id from the stored profile, "" when no one is signed in. */
    @JvmStatic
    fun getUserId(context: Context): String {
        val profile = AppPreferences(context).profilePreferences.getString(PREF_USER_PROFILE, null) ?: return ""
        return try {
            JsonParser.parseString(profile).asJsonObject.get("id")?.asString ?: ""
        } catch (e: RuntimeException) {
            ""
        }
    }

    // The download writer and the players ask under different names; each pair gives the same two
    // values, so they derive the same key.
    @JvmStatic
    fun getDeviceId(context: Context): String = findDeviceId(context)

    @JvmStatic
    fun getDbName(context: Context): String = findDeviceId(context)

    @JvmStatic
    fun getDbKey(context: Context): String = getUserId(context)

    @JvmStatic
    fun getSecretKey(context: Context): String = findDeviceId(context)

    @JvmStatic
    fun getSecretIv(context: Context): String = getUserId(context)

    @JvmStatic
    fun isOnline(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** Hex SHA-1 of the text, used as a stable id. */
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentMillis(): Long = now()

    @JvmStatic
    fun currentDate(): String = formatDate(now())

    @JvmStatic
    fun formatDate(millis: Long): String = dateFormat().format(Date(millis))

    /** The time of a date written by [formatDate], or 0 when the text is empty or not such a date. */
    @JvmStatic
    fun parseDateMillis(date: String?): Long {
        if (date.isNullOrEmpty()) return 0
        return try {
            dateFormat().parse(date)?.time ?: 0
        } catch (e: ParseException) {
            0
        }
    }

    @JvmStatic
    fun toUrl(url: String): URL = URL(url)

    /** The query's parameters, decoded; a parameter without a value maps to "". */
    @JvmStatic
    fun splitQuery(query: String?): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        if (query.isNullOrEmpty()) return result
        for (pair in query.split("&")) {
            if (pair.isEmpty()) continue
            val index = pair.indexOf('=')
            val key = if (index >= 0) pair.substring(0, index) else pair
            val value = if (index >= 0) pair.substring(index + 1) else ""
            result[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
        }
        return result
    }

    private fun dateFormat() = SimpleDateFormat(DATE_PATTERN, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
}
