/*
 * Supplies observable lists of content items, split into active and archived.
 */
package app.data

import androidx.lifecycle.LiveData
import app.data.content.ContentItemModel

interface ItemSource {
    fun getActiveItems(): LiveData<MutableList<ContentItemModel>>
    fun getArchivedItems(): LiveData<List<ContentItemModel>>
}
