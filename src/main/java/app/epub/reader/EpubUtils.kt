/*
 * Shared helpers for the EPUB reader: reading and writing reader settings, size and color lookups,
 * building the library's BookInformation, and turning a Highlights collection into a list grouped
 * under headers. Every setting getter and setter goes through getPrefs, so they all share one
 * private preferences file. The keys and defaults written here must therefore match between each
 * getter and its setter. The object keeps no state of its own; each call reads from the Context it
 * is given.
 */
package app.epub.reader

import com.intuition.hle.R

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import app.epub.model.HighlightItem
import app.epub.reflow.EpubReflowableControl
import com.skytree.epub.BookInformation
import com.skytree.epub.ContentListener
import com.skytree.epub.Highlight
import com.skytree.epub.Highlights
import com.skytree.epub.SkyProvider
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.math.abs

object EpubUtils {

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("sp_epub_settings", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun isTablet(context: Context): Boolean {
        // Masks out the size bits of screenLayout and compares them, so both large and xlarge
        // screens count as tablets.
        val large =
            (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        return large
    }

    @JvmStatic
    fun isSystemBrightness(context: Context): Boolean {
        return getPrefs(context).getBoolean("sp_epub_settings_system_brightness", true)
    }

    @JvmStatic
    fun createBookInformation(
        context: Context,
        fileName: String?,
        baseDirectory: String?,
        contentListener: ContentListener
    ): BookInformation {
        // The file name, directory, listener and a SkyProvider content provider are all assigned,
        // and the cover path is set to null, before makeInformation is called last.
        val mBookInformation = BookInformation(context)
        mBookInformation.fileName = fileName
        mBookInformation.baseDirectory = baseDirectory
        mBookInformation.contentListener = contentListener
        mBookInformation.contentProvider = SkyProvider()
        mBookInformation.setCoverPath(null)
        mBookInformation.makeInformation()
        return mBookInformation
    }

    @JvmStatic
    fun getMarkerDrawable(context: Context?, color: Int): BitmapDrawable {
        // Both the context and the drawable are unwrapped with !!, so a null context or a missing
        // resource throws. The cast below also requires the resource to be a bitmap.
        val drawable = ContextCompat.getDrawable(context!!, R.drawable.epub_marker)!!
        // SRC_IN keeps the marker's shape and replaces the color of its pixels with the given
        // color.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        return drawable as BitmapDrawable
    }

    @JvmStatic
    fun buildHighlightList(
        values: Highlights,
        nxReflowableControl: EpubReflowableControl
    ): List<HighlightItem> {
        val list = mutableListOf<HighlightItem>()
        val hls = mutableListOf<Highlight>()
        // Copies the library's indexed collection into a Kotlin list so it can be mapped and
        // grouped; an empty collection gives an empty result.
        for (x in 0 until values.size) {
            hls.add(values.getHighlight(x))
        }
        val items = hls.map { hl ->
            var pi = hl.chapterIndex
            // While playing, the chapter index is mirrored against getFontIndex(): with 10 and a
            // chapterIndex of 2, the title is looked up for index 7.
            if (nxReflowableControl.isPlaying()) {
                pi =
                    nxReflowableControl.getFontIndex() - hl.chapterIndex - 1
            }
            var chapterTitle =
                (nxReflowableControl.getChapterTitle(pi) ?: "")
            // A null or empty title falls back to "Chapter n", using the possibly mirrored index.
            if (chapterTitle.isEmpty()) {
                chapterTitle = "Chapter $pi"
            }
            HighlightItem(
                title = chapterTitle,
                datetime = hl.datetime,
                color = hl.color,
                highlight = hl
            )
        }.groupBy { item ->
            item.title
        }
        // Each chapter group is preceded by a header item
        for ((t, hls) in items) {
            // groupBy keeps titles in first-seen order, so highlights titled A, B, A give header
            // A, the first, the third, header B, the second.
            list.add(HighlightItem(title = t, header = true))
            list.addAll(hls)
        }
        return list
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks up the platform's own dimension by name; when it is not found the id is 0 and the
        // height stays 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    @JvmStatic
    fun dpToPixels(context: Context, dp: Float): Int {
        return dipToPx(context, dp)
    }

    @JvmStatic
    fun getHighlightColor(context: Context, colorIndex: Int): Int {
        var color = ContextCompat.getColor(context, R.color.epub_box_yellow)
        // Index 1 is green, 2 is blue and 3 is red; 0, negative or larger indices all give yellow.
        when (colorIndex) {
            1 -> color = ContextCompat.getColor(context, R.color.epub_box_green)
            2 -> color = ContextCompat.getColor(context, R.color.epub_box_blue)
            3 -> color = ContextCompat.getColor(context, R.color.epub_box_red)
            else -> {
                color = ContextCompat.getColor(context, R.color.epub_box_yellow)
            }
        }
        return color
    }

    @JvmStatic
    fun getFontSize(context: Context): Int {
        // Defaults to 24 when no font size has been stored.
        return getPrefs(context).getInt("sp_epub_settings_font", 24)
    }

    @JvmStatic
    fun getBrightness(context: Context): Float {
        // Defaults to 0 when nothing has been stored; setBrightness never stores a negative value.
        return getPrefs(context).getFloat("sp_epub_settings_brightness", 0f)
    }

    @JvmStatic
    fun currentTimestamp(): String {
        val c: Calendar = Calendar.getInstance()
        val ts = c.time
        // Uses the default time zone and locale, so the text follows the device's current
        // settings.
        val dtf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return dtf.format(ts)
    }

    // Truncates values with more than 10 decimal places
    @JvmStatic
    fun roundValue(value: Double): Double {
        // NaN is returned as is. Infinities have no dot in their text, so they count as zero
        // places and are also returned unchanged.
        if (value.isNaN()) {
            return value
        }
        var rounded = value
        if (decimalPlaces(value) > 10) {
            // BigDecimal(value) takes the exact binary value and DOWN cuts toward zero:
            // 0.12345678901234 becomes 0.1234567890, and -0.12345678901234 becomes -0.1234567890.
            val scale = BigDecimal(value).setScale(10, RoundingMode.DOWN)
            rounded = scale.toDouble()
        }
        return rounded
    }

    fun setBrightness(context: Context, brightness: Float) {
        // Negative values are ignored, and the stored brightness stays as it was.
        if (brightness >= 0f) {
            getPrefs(context).edit().putFloat("sp_epub_settings_brightness", brightness)
                .apply()
        }
    }

    fun setFontSize(context: Context, font: Int) {
        getPrefs(context).edit().putInt("sp_epub_settings_font", font).apply()
    }

    fun setSystemBrightness(context: Context, useSystemBrightness: Boolean) {
        getPrefs(context).edit().putBoolean("sp_epub_settings_system_brightness", useSystemBrightness).apply()
    }

    fun getDensityDpi(context: Context): Int {
        return context.resources.displayMetrics.densityDpi
    }

    fun dipToPx(context: Context, dip: Float): Int {
        // Scales against 240 dpi and truncates: at 480 dpi, 10 dp gives 20 px; at 160 dpi, 10 dp
        // gives 6 px (6.67 truncated). Int.dpToPx uses the density scale and rounds instead.
        return (dip * (getDensityDpi(context) / 240f)).toInt()
    }

    private fun decimalPlaces(value: Double): Int {
        // Counts the characters after the first dot in the text of the absolute value; text
        // without a dot gives 0.
        val doubleString = abs(value).toString()
        val pos = doubleString.indexOf('.')
        return if (pos > 0) doubleString.substring(pos).length - 1 else 0
    }

}
