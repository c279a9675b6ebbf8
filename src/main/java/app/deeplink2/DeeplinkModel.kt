/*
 * Immutable deeplink value; the helpers report whether level or locale is an empty string.
 */
package app.deeplink2

data class DeeplinkModel(val deeplinkId: String, val type: DeeplinkType, val folderTitle: String, val level: String,
                         val locale: String) {

    fun isLevelEmpty(): Boolean {
        return level.length == 0
    }

    fun isLocaleEmpty(): Boolean {
        return locale.length == 0
    }
    }
