/*
 * Room access for FAQ questions in faqTable: bulk insert, full delete, observed topic titles, and
 * observed questions for one topic sorted by faqId. updateAll runs the delete and then the insert
 * inside one transaction, so both changes commit together.
 */
package faq.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface FaqDao {

    @Insert
    fun insertAll(items: List<FaqQuestionEntity>)

    @Query("DELETE FROM faqTable")
    fun clearAll()

    /**
     * Returns one title per row with no DISTINCT, so a topic with three questions appears three
     * times.
     */
    @Query("SELECT topicTitle FROM faqTable")
    fun getTopicTitles(): LiveData<List<String>>

    @Query("SELECT * FROM faqTable WHERE topicTitle == :topic ORDER BY faqId")
    fun getQuestionsByTopic(topic: String): LiveData<List<FaqQuestionEntity>>

    // Replaces every stored question with the given ones
    @Transaction
    fun updateAll(items: List<FaqQuestionEntity>) {
        clearAll()
        insertAll(items)
    }
}
