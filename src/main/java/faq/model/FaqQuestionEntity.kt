package faq.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "faqQuestionEntity")
data class FaqQuestionEntity(
    val question: String,
    val answer: String,
    val topicTitle: String
){
    /**
     * Left at 0 so Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var order: Int = 0
}
