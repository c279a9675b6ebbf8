/*
 * Describes a named, identified list of content items with a position. Equality and hashing
 * compare id, position, name and items. Items are compared element by element through
 * ContentItemModel.equals, so a changed selectedPosition inside any item makes two otherwise
 * identical scrollers unequal.
 */
package app.data.content

class ScrollersModel(
    val id: String,
    private val position: Int,
    val name: String,
    val items: List<ContentItemModel>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ScrollersModel

        if (id != other.id) return false
        if (position != other.position) return false
        if (name != other.name) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + position
        result = 31 * result + name.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        // Unlike the other fields, position is private and is visible from outside only through
        // this string.
        return "ScrollersModel(id=$id, position=$position, name=$name, items=$items)"
    }
}
