/*
 * Carries the identifiers, launch URL, content type and flags that describe one piece of content
 * to play, and lets it travel between Android components as a Parcelable. Three constructors fill
 * it: field by field, by mapping a ContentItem, or with empty values. equals, hashCode and
 * toString cover the same nine fields. writeToParcel writes them in the order CREATOR reads them
 * back, so the two must change together.
 */
package com.hl.ecosystem.content.player

import android.os.Parcel
import android.os.Parcelable
import app.content.ContentItem

class ContentPlayModel : Parcelable {
    var contentId: String
    var resourceId: String
    var titleId: String
    /**
     * Mutable because PlayerActivity replaces it with the resolved stream link before it builds
     * the player fragment.
     */
    var launchUrl: String?
    var contentType: String
    val isDownloaded: Boolean
    val title: String?
    val imageSetId: String
    var isHleLink: Boolean

    /**
     * imageSetId and isHleLink default to empty and false, so callers may pass only the first
     * seven values.
     */
    constructor(
        contentId: String,
        resourceId: String,
        titleId: String,
        launchUrl: String?,
        contentType: String,
        isDownloaded: Boolean,
        title: String?,
        imageSetId: String = "",
        isHleLink: Boolean = false
    ) {
        this.contentId = contentId
        this.resourceId = resourceId
        this.titleId = titleId
        this.launchUrl = launchUrl
        this.contentType = contentType
        this.isDownloaded = isDownloaded
        this.title = title
        this.imageSetId = imageSetId
        this.isHleLink = isHleLink
    }

    /**
     * Maps a ContentItem field by field: contentId takes the item's title, titleId its id,
     * launchUrl its description, title its author and imageSetId its link. item.url must be
     * non-null, or the !! throws NullPointerException; isHleLink always starts false.
     */
    constructor(item: ContentItem) {
        contentId = item.title
        resourceId = item.url!!
        titleId = item.id
        launchUrl = item.description
        contentType = item.type.name
        isDownloaded = item.isCompleted
        title = item.author
        imageSetId = item.link
        isHleLink = false
    }

    /**
     * The chained assignments leave every string field empty, title and imageSetId included, and
     * both flags start false.
     */
    constructor() {
        resourceId = ""
        contentId = resourceId
        titleId = contentId
        launchUrl = titleId
        contentType = ""
        isDownloaded = false
        val tmpTitle: String = ""
        title = tmpTitle
        imageSetId = tmpTitle
        isHleLink = false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentPlayModel) return false
        if (contentId != other.contentId) return false
        if (resourceId != other.resourceId) return false
        if (titleId != other.titleId) return false
        if (launchUrl != other.launchUrl) return false
        if (contentType != other.contentType) return false
        if (isDownloaded != other.isDownloaded) return false
        if (title != other.title) return false
        if (imageSetId != other.imageSetId) return false
        return isHleLink == other.isHleLink
    }

    /**
     * Folds each field in the same order as equals, using the multiplier 31. A null string counts
     * as 0 and a boolean as 1 or 0, so models that are equal get equal hashes; Int overflow simply
     * wraps.
     */
    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = result * 31 + resourceId.hashCode()
        result = result * 31 + titleId.hashCode()
        result = result * 31 + (launchUrl?.hashCode() ?: 0)
        result = result * 31 + contentType.hashCode()
        result = result * 31 + (if (isDownloaded) 1 else 0)
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + imageSetId.hashCode()
        result = result * 31 + (if (isHleLink) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ContentPlayModel(contentId=$contentId, resourceId=$resourceId, titleId=$titleId, launchUrl=$launchUrl" +
            ", contentType=$contentType, isDownloaded=$isDownloaded, title=$title, imageSetId=$imageSetId, isHleLink=" +
            "$isHleLink)"
    }

    /**
     * Booleans go out as 1 or 0 ints. createFromParcel reads the nine values back by position, so
     * reordering either side silently swaps fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(resourceId)
        dest.writeString(titleId)
        dest.writeString(launchUrl)
        dest.writeString(contentType)
        dest.writeInt(if (isDownloaded) 1 else 0)
        dest.writeString(title)
        dest.writeString(imageSetId)
        dest.writeInt(if (isHleLink) 1 else 0)
    }

    companion object {
        class ContentPlayModelCreator : Parcelable.Creator<ContentPlayModel>{
            /**
             * Only launchUrl and title may come back null. The other strings use !!, so a parcel
             * holding null for any of them throws NullPointerException, and any non-zero int reads
             * as true.
             */
            override fun createFromParcel(source: Parcel): ContentPlayModel {
                return ContentPlayModel(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readString(),
                    source.readString()!!,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ContentPlayModel?> {
                return arrayOfNulls(size)
            }

        }
        @JvmField
        val CREATOR = ContentPlayModelCreator()
    }
}
