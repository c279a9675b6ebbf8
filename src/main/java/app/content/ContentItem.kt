/*
 * Abstract content record that has value equality over all sixteen of its properties, the nullable
 * ones included. equals and hashCode use the same properties, so equal items always hash alike.
 * Because progress is mutable and part of the hash, changing it on an item held in a HashSet or
 * used as a HashMap key makes that entry impossible to find.
 */
package app.content

import org.joda.time.LocalDate

abstract class ContentItem {
    // ============================================================================================
    // Nonnull fields
    // ============================================================================================

    abstract val id: String
    abstract val title: String
    abstract val url: String
    abstract var progress: Int
    abstract val isCompleted: Boolean
    abstract val language: String
    abstract val type: ContentType
    abstract val coverUrl: String
    abstract val durationSeconds: Int
    abstract val date: LocalDate
    abstract val link: String
    abstract val sizeBytes: Long

    // ============================================================================================
    // Nullable fields
    // ============================================================================================

    abstract val description: String?
    abstract val author: String?
    abstract val subtitle: String?
    abstract val source: String?

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check is against the base type, so two different subclasses with identical values
        // are equal.
        if (other !is ContentItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (progress != other.progress) return false
        if (description != other.description) return false
        if (isCompleted != other.isCompleted) return false
        if (author != other.author) return false
        if (language != other.language) return false
        if (type != other.type) return false
        if (coverUrl != other.coverUrl) return false
        if (durationSeconds != other.durationSeconds) return false
        if (date != other.date) return false
        if (subtitle != other.subtitle) return false
        if (source != other.source) return false
        if (sizeBytes != other.sizeBytes) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the standard 31-multiplier fold with Int overflow wrapping, and a null field adds
        // 0. For example, id hash 1 and title hash 2 give 31*1+2=33 before url is added.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + progress
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + isCompleted.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + language.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + durationSeconds
        result = 31 * result + date.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        // Long.hashCode xors the high and low 32 bits, so large byte counts still affect the hash.
        result = 31 * result + sizeBytes.hashCode()
        result = 31 * result + link.hashCode()

        return result
    }


}
