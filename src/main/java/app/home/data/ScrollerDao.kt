/*
 * Stores named scrollers and their title links in two tables and observes each scroller with its
 * titles, in scroller position order. replaceAll empties both tables and refills them from the
 * given scrollers in one transaction.
 */
package app.home.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction

import java.util.ArrayList

@Dao
interface ScrollerDao {

    @Transaction
    @Query("SELECT * FROM scrollers " + "ORDER BY scrollers.position")
    fun observeScrollersWithTitles(): LiveData<List<ScrollersWithTitles>>


    @Insert(onConflict = REPLACE)
    fun insertAll(scrollers: List<ScrollersEntity>)

    @Query("DELETE FROM scrollers")
    fun clear()


    @Query("DELETE FROM scrollerTitles")
    fun clearTitles()

    @Insert(onConflict = REPLACE)
    fun insertTitles(scrollerTitles: List<ScrollerTitlesEntity>)

    // The titles of each scroller are not stored with it, so they are collected and inserted separately.
    @Transaction
    fun replaceAll(scrollers: List<ScrollersEntity>) {
        clear()
        clearTitles()
        val titles = ArrayList<ScrollerTitlesEntity>()
        // Every scroller must have scrollerTitles set beforehand, or reading the lateinit property
        // throws.
        scrollers.forEach {
            titles.addAll(it.scrollerTitles)
        }

        insertAll(scrollers)
        insertTitles(titles)
    }
}
