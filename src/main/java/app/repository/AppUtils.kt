/*
 * Static helpers for repository code: swapping a url's server host for the content host, stripping
 * the weak marker from an ETag header, parsing server timestamps in UTC, and turning HTML into a
 * Spanned or plain string. Settings come from ServerSettings; only the default date parsers are
 * kept here.
 */
package app.repository

import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import app.network.ServerSettings
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatterBuilder
import org.joda.time.format.DateTimeParser
import retrofit2.Response

class AppUtils {
    companion object {
        /**
         * Default formats, tried by one combined parser: seconds only, or seconds with
         * milliseconds, neither with a zone.
         */
        private val dateParsers = arrayOf(
            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").parser,
            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").parser
        )

        /**
         * Replaces the server's host (and port) inside the url with its content host. Null, empty or
         * non-matching urls come back unchanged.
         */
        fun rewriteHost(url: String?): String? {
            // Only the length of the content host matters here: with none configured, urls pass
            // through untouched.
            val mobileHost = ServerSettings.contentHost.length

            if (mobileHost == 0) return url

            // The authority holds the host and any port, so both are replaced, at every
            // case-insensitive match.
            val host = Uri.parse(ServerSettings.baseUrl).authority
            return if (!host.isNullOrEmpty() && !url.isNullOrEmpty() && url.contains(
                    host, ignoreCase = true
                )
            ) {
                url.replace(host, ServerSettings.contentHost, ignoreCase = true)
            } else url
        }

        fun <T> extractEtag(response: Response<T>): String? {
            var etag = response.headers().get("ETag")
            if (!TextUtils.isEmpty(etag)) {
                // Removes every W/ regardless of case, so a weak tag W/"abc" comes back as "abc".
                etag = etag?.replace("(?i)W/".toRegex(), "")
            }
            return etag
        }

        fun parseDate(dateValue: String?, patterns: Array<String>? = null): DateTime? {
            try {
                // Caller patterns replace the defaults entirely; any parse failure, including a
                // null or unmatched value, is logged and yields null.
                val parsers = patterns?.map { DateTimeFormat.forPattern(it).parser }?.toTypedArray()
                val parser: Array<DateTimeParser> = parsers ?: dateParsers
                return DateTimeFormatterBuilder().append(null, parser).toFormatter()
                    .withZone(DateTimeZone.UTC).parseDateTime(dateValue)
            } catch (e: Exception) {
                Log.e("Utils", "Cannot parse date: $dateValue", e)
            }
            return null
        }

        fun toSpanned(textValue: String): Spanned {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(textValue, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(textValue)
            }
        }

        fun toPlainText(textValue: String): String {
            return toSpanned(textValue).toString()
        }
    }

}
