/*
 * Keeps the ordered recommended-title list and exposes it as live title data.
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
interface RecommendedDao {

    @Insert(onConflict = REPLACE)
    fun insertAll(eventsList: List<RecommendedEntity>)

    @Transaction
    @Query("SELECT * FROM recommended " + "ORDER BY recommended.position")
    fun observeTitles(): LiveData<List<TitleParents>>



    @Query("DELETE FROM recommended")
    fun clear()


    /**
     * Runs clear then insert as one transaction, so rows left out of eventsList are dropped and
     * the swap commits together.
     */
    @Transaction
    fun replaceAll(eventsList: List<RecommendedEntity>) {
        clear()
        insertAll(eventsList)
    }

}
