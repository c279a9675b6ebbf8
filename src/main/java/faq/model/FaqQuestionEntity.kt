/*
 * Room row for the faqTable table, holding one FAQ question with its answer and topic title.
 */
package faq.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "faqTable")
data class FaqQuestionEntity(
    val question: String,
    val answer: String,
    val topicTitle: String
){
    /**
     * Left at 0 so Room generates the key on insert; the topic query sorts by this faqId column,
     * which keeps questions in the order they were inserted.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "faqId")
    var order: Int = 0
}
