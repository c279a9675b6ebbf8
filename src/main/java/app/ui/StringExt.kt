/*
 * String helpers: titlecase a lowercase first character with the root locale, and URI-decode.
 */
package app.ui

import android.net.Uri
import java.util.Locale

fun String.capitalizeFirst() = if (this.isNotEmpty())
    this.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
else this

fun String.urlDecode(): String {
    return Uri.decode(this)
}
