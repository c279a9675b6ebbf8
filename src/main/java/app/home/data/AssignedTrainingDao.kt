/*
 * Keeps the ordered assigned-training list and exposes it, sorted by position, as live title data.
 */
package app.home.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import entities.TitleParents

@Dao
interface  AssignedTrainingDao {

    @Insert(onConflict = REPLACE)
    fun insertAll(assignedTrainings: List<AssignedTrainingEntity>)

    @Query("DELETE FROM assignedTraining")
    fun clear()

    @Transaction
    @Query("SELECT * FROM assignedTraining " + "ORDER BY assignedTraining.position")
    fun observeTitleParents(): LiveData<List<TitleParents>>

    @Transaction
    fun replaceAll(assignedList: List<AssignedTrainingEntity>) {
        // Clearing first drops rows missing from the new list, and the transaction makes the clear
        // and insert commit together.
        clear()
        insertAll(assignedList)
    }
}
