/*
 * Inserts journey rows and observes them, ordered by position, as live title data; an inserted row
 * whose id already exists replaces the old one.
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
interface JourneyDao {

    @Transaction
    @Query("SELECT * FROM journey " + "ORDER BY journey.position")
    fun observeTitleParents(): LiveData<List<TitleParents>>



    @Insert(onConflict = REPLACE)
    fun insertAll(eventsList: List<JourneyEntity>)
}
