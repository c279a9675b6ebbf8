/*
 * Converts remote badges into home badge rows tagged with one title id, and converts those rows
 * into catalog badge models with two blank fields.
 */
package app.persistence

import app.awards.BadgeModel
import app.home.data.HomeBadgeEntity
import com.hl.ecosystem.data.remote.models.Badge

/**
 * Null input gives an empty list, while toCatalogBadges returns null for null input.
 */
fun List<Badge>?.toTitleBadges(titleId: String): List<HomeBadgeEntity> {
    return this?.map { b ->
        HomeBadgeEntity(
            b.id,
            titleId,
            b.imagefilename,
            b.imagepath,
        )
    } ?: listOf()
}

fun List<HomeBadgeEntity>?.toCatalogBadges() = this?.map { d ->
    d.let {
        BadgeModel(it.id, "", "", it.imageFilename, it.imagePath)
    }
}
