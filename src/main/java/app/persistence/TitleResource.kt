package app.persistence

import androidx.room.PrimaryKey

/**
 * Identity is titleId alone, so two instances that differ only in resourceId are the same key in
 * sets and maps.
 */
data class TitleResource(@PrimaryKey val titleId: String, val resourceId: String) {

    /**
     * A title-only instance that still equals any resource for that title.
     */
    constructor(titleId: String) : this(titleId, "")

    // two resources are equal when they belong to the same title
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TitleResource

        if (titleId != other.titleId) return false

        return true
    }

    /**
     * Must hash only titleId to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return titleId.hashCode()
    }
}
