/*
 * Stores badge images per title; replaceByTitle swaps one title's badges as a single transaction.
 */
package app.home.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction

@Dao interface HomeBadgeDao {
    @Insert(onConflict = REPLACE)
    fun insertAll(bages: List<HomeBadgeEntity>)

    @Query("DELETE FROM homeBadges Where titleId in (:ids)") fun deleteByIds(ids: List<String>)

    @Transaction
    fun replaceByTitle(bages: List<HomeBadgeEntity>, titleId: String) {
        // Removes all of this title's badges, so any missing from the new list are gone.
        deleteByIds(listOf(titleId))
        insertAll(bages)
    }
}
