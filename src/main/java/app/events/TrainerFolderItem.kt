package app.events

import androidx.annotation.StringRes
import app.browse2.BrowseFolderModel

/**
 * The browse folder that holds what the user's trainers shared. Its shown title comes from a
 * string resource rather than from the catalogue.
 */
class TrainerFolderItem(
    id: String?,
    title: String?,
    browseType: Int,
    iconUrl: Int?,
    imageSetId: String,
    pos: Int,
    @StringRes private val titleResId: Int
) : BrowseFolderModel(id, title, browseType, iconUrl, imageSetId, pos) {
    @StringRes
    fun titleRes(): Int = titleResId
}
