/*
 * Converts id lists to and from comma-separated text.
 */
package app.idlist

import android.text.TextUtils

class IdLists {

    companion object {

        @JvmStatic
        fun join(ids: ArrayList<String>?): String? {
            // A null list gives null, and items are joined with ", ".
            return ids?.joinToString()
        }

        @JvmStatic
        fun split(data: String?): ArrayList<String> {
            return if (TextUtils.isEmpty(data)) {
                arrayListOf()
            } else {
                // Commas and the spaces around them are dropped, so "a , b" gives [a, b], undoing
                // join.
                data!!.split("\\s*,\\s*".toRegex()).toCollection(ArrayList())
            }
        }
    }
}
