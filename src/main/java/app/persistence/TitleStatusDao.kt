/*
 * Room access to title_status: a transactional bulk update, reads filtered by status in blocking,
 * LiveData and suspend forms, a count, and deletes by id.
 */
package app.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class TitleStatusDao {

    /**
     * The clear and the insert run in one transaction, so a failing insert also rolls back the
     * clear. With rows A and B stored, passing [B', C] gives A, B', C when fullUpdate is false and
     * only B', C when it is true.
     */
    @Transaction
    open fun updateTitlesStatuses(titlesStatuses: List<TitleStatusEntity>, fullUpdate: Boolean) {
        if (fullUpdate) {
            clearStatuses()
        }
        return insertStatuses(titlesStatuses)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertStatuses(status: List<TitleStatusEntity>)

    @Query("DELETE FROM title_status")
    abstract fun clearStatuses()

    /**
     * Rows whose status is NULL never match IN, and an empty statuses list matches no rows.
     */
    @Query("SELECT title_id FROM title_status where status IN (:statuses)")
    abstract fun getTitleIdsByStatuses(statuses: List<String>): List<String>

    @Query("SELECT title_id FROM title_status where status IN (:statuses)")
    abstract fun getTitleIdsByStatusesLive(statuses: List<String>): LiveData<List<String>>

    @Query("SELECT count(title_id) FROM title_status where status IN (:statuses)")
    abstract fun countByStatuses(statuses: List<String>): LiveData<Int>

    @Query("SELECT title_id FROM title_status where status IN (:statuses)")
    abstract suspend fun getTitleIdsByStatusesAsync(statuses: List<String>): List<String>

    @Query("DELETE FROM title_status where title_id IN (:ids)")
    abstract fun deleteByIds(ids: List<String>)
}
