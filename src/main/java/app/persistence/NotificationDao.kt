/*
 * Reads and writes the notification table: a list sorted newest first, unread counts, bulk status
 * changes and a replacement of all rows. A notification counts as unread only when its status is
 * exactly 'notified'.
 */
package app.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface NotificationDao {
    //Notifications
    @Query("SELECT * FROM notification ORDER BY notification.createdDate DESC")
    fun getAllNotifications(): LiveData<List<NotificationEntity>>

    /**
     * Returns null when nothing matches. With several matches, Room returns the first row.
     */
    @Query("SELECT * FROM  notification WHERE requestParameter = :requestParameter")
    fun getByRequestParameter(requestParameter: String): NotificationEntity?

    @Query("SELECT COUNT(*) FROM notification WHERE status = 'notified'")
    suspend fun getCount(): Int

    @Query("SELECT COUNT(*) FROM notification WHERE status = 'notified'")
    fun getUnreadCount(): LiveData<Int>

    @Query("SELECT id FROM notification WHERE status = :status")
    fun getIdsByStatus(status: String): List<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<NotificationEntity>)

    @Query("DELETE FROM notification")
    fun deleteAll()

    /**
     * An empty ids list expands to IN () and updates nothing.
     */
    @Query("UPDATE notification SET status = :status WHERE id IN (:ids)")
    fun updateStatus(ids: List<Int>, status: String)

    // Replaces every stored notification with the given ones
    @Transaction
    fun replaceAll(items: List<NotificationEntity>) {
        // @Transaction commits the delete and the insert together. Observers never see the empty
        // table in between, and a failing insert rolls back the delete.
        deleteAll()
        insertAll(items)
    }
}
