/*
 * Browse entry for a folder with an optional icon, an image set and a position. It defines its own
 * equality and hashing over all six constructor properties.
 */
package app.browse2

open class BrowseFolderModel(
    override val id: String?,
    override var title:String?,
    override val browseType: Int,
    val iconUrl: Int?,
    val imageSetId: String,
    open val pos: Int
): BrowseContent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the check compares exact classes, a subclass instance is never equal to a plain
        // folder.
        if (javaClass != other?.javaClass) return false

        other as BrowseFolderModel

        if (id != other.id) return false
        if (title != other.title) return false
        if (browseType != other.browseType) return false
        if (iconUrl != other.iconUrl) return false
        if (imageSetId != other.imageSetId) return false

        // pos is open, so an override in a subclass is the value compared here.
        return pos == other.pos
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + browseType
        // A null iconUrl adds 0, as does a null id at the start.
        result = 31 * result + (iconUrl ?: 0)
        result = 31 * result + imageSetId.hashCode()
        result = 31 * result + pos
        return result
    }
}
