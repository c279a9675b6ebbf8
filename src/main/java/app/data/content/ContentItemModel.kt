/*
 * Holds one content entry made of an item type, optional item data and badges, and a mutable
 * selection index. Equality and hashing cover all four values, so changing selectedPosition
 * changes both. Keep an instance out of hash-based collections while its selection changes.
 */
package app.data.content

import app.awards.BadgeModel
import app.content.ContentItem
import app.home.state.ContentItemType

class ContentItemModel(
    val itemType: ContentItemType,
    val data: ContentItem? = null,
    val awards: List<BadgeModel>? = null
) {
    var selectedPosition = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContentItemModel

        if (itemType != other.itemType) return false
        if (data != other.data) return false
        if (awards != other.awards) return false
        if (selectedPosition != other.selectedPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemType.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (awards?.hashCode() ?: 0)
        result = 31 * result + selectedPosition
        return result
    }

    override fun toString(): String {
        // The string form leaves out selectedPosition, so two unequal models can print
        // identically.
        return "ContentItemModel(itemType=$itemType, data=$data, awards=$awards)"
    }
}
