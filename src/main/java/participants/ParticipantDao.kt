/*
 * Declares Room's queries on the participants table and joins a delete and an insert into one
 * replacing write.
 */
package participants

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ParticipantDao {

    @Insert(onConflict = REPLACE)
    fun insertAll(participants: List<ParticipantEntity>)

    @Query("DELETE FROM participants WHERE eventId = :eventId")
    fun deleteByEvent(eventId: Int)

    @Query("SELECT * FROM participants WHERE eventId = :eventId")
    fun getEventParticipants(eventId: Int): LiveData<List<ParticipantEntity>>

    // Replaces the participants stored for the event with the given ones
    @Transaction
    fun insertParticipants(participants: List<ParticipantEntity>, eventId: Int) {
        // The delete must come first, or it would remove the rows just inserted. Each inserted row
        // keeps its own eventId, even one that differs from the eventId argument.
        deleteByEvent(eventId)
        insertAll(participants)
    }
}
