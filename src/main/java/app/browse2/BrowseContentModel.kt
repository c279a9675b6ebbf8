/*
 * Browse entry for a single piece of content, holding its type, image set, duration, status, lock
 * and access flags, position, awards and description. Equality and hashing are written out by hand
 * over every constructor property. Because title and description are var, both results change if
 * either field is reassigned.
 */
package app.browse2

import app.awards.BadgeModel
import app.content.ContentOrigin
import app.content.ContentType

class BrowseContentModel(
    override val id: String,
    override var title:String?,
    override val browseType: Int,
    val contentType: ContentType,
    val imageSetId: String ="",
    val duration: Int,
    val status: String,
    val isLocked: Boolean,
    val hleContentType: Int = ContentOrigin.CORP.value,
    val pos: Int = 0,
    val isAccessible: Boolean =true,
    val awards: List<BadgeModel>? = null,
    var description:String? =""): BrowseContent() {

    /**
     * Two models are equal only when every property matches; awards are compared as lists, so
     * element equality decides that case.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also returns false for null, since null's javaClass is null.
        if (javaClass != other?.javaClass) return false

        other as BrowseContentModel

        if (id != other.id) return false
        if (title != other.title) return false
        if (browseType != other.browseType) return false
        if (contentType != other.contentType) return false
        if (imageSetId != other.imageSetId) return false
        if (duration != other.duration) return false
        if (status != other.status) return false
        if (isLocked != other.isLocked) return false
        if (hleContentType != other.hleContentType) return false
        if (pos != other.pos) return false
        if (isAccessible != other.isAccessible) return false
        if (awards != other.awards) return false
        if (description != other.description) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal models always hash alike; do not mutate title or
     * description while the model is a hash key.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null title adds 0, so with title null this step gives 31 times the id's hash.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + browseType
        result = 31 * result + contentType.hashCode()
        result = 31 * result + imageSetId.hashCode()
        result = 31 * result + duration
        result = 31 * result + status.hashCode()
        // Boolean hashCode adds 1231 for true and 1237 for false.
        result = 31 * result + isLocked.hashCode()
        result = 31 * result + hleContentType
        result = 31 * result + pos
        result = 31 * result + isAccessible.hashCode()
        result = 31 * result + (awards?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    companion object

}
