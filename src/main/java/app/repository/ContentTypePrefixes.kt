/*
 * Returns two prefixes lowercased with Locale.ROOT, so device language cannot change them.
 */
package app.repository

import java.util.Locale

fun getPrefixes() = listOf(
    "AssignedTraining_".lowercase(Locale.ROOT),
    "Webinar_".lowercase(Locale.ROOT)
)
