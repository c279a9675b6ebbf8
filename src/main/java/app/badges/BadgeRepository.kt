/*
 * Declares how badges are observed, saved and deleted, keyed by title.
 */
package app.badges

import androidx.lifecycle.LiveData

interface BadgeRepository {
    fun observeBadges(titleId:String):LiveData<List<BadgeEntity>>
    fun saveBadges(bages:List<BadgeEntity>)
    fun deleteBadges(ids:List<String>)
    fun replaceBadges(bages:List<BadgeEntity>, titleId:String) {
        // The title id is passed as the only id to delete; saving happens afterwards.
        deleteBadges(listOf(titleId))
        saveBadges(bages)
    }
}
