/*
 * Holds a trainer content entry: a numeric type, a title, a badge count, a resource id for the
 * title and a visibility flag. Equality uses an is-check and compares all five fields. hashCode
 * folds them together with the multiply-by-31 pattern, so equal entries hash alike.
 */
package app.data.content

class TrainerContentModel(
    val type: Int,
    val title: String,
    val badgeCount: Int,
    val titleResId: Int,
    val show: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrainerContentModel) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (badgeCount != other.badgeCount) return false
        if (titleResId != other.titleResId) return false
        if (show != other.show) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + badgeCount.hashCode()
        result = 31 * result + titleResId.hashCode()
        // show adds 1 to the running hash when true and 0 when false.
        result = 31 * result + if (show) 1 else 0
        return result
    }

    override fun toString(): String {
        return "TrainerContentModel(type=$type, title=$title, badgeCount=$badgeCount, titleResId=$titleResId, show=$show)"
    }

    companion object
}
