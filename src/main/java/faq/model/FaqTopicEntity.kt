/*
 * Room row for the faqTopicEntity table, keyed by a topic title and holding a list of strings.
 */
package faq.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "faqTopicEntity")
data class FaqTopicEntity(
    val qaPairs: List<String>,
    @PrimaryKey val title: String
)
