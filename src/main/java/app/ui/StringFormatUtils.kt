package app.ui

import java.util.Locale

/**
 * The title as kept in the modifiedTitle column: trimmed, runs of white space made one space, in
 * lower case, so that titles compare and sort alike whatever their case or spacing.
 */
object StringFormatUtils {
    @JvmStatic
    fun formatTitle(title: String): String = title.trim().replace("\\s+".toRegex(), " ").lowercase(Locale.ROOT)
}
