/*
 * Room row for the faqHeaderEntity table: a header text keyed by an integer id that the caller
 * supplies.
 */
package faq.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "faqHeaderEntity")
data class FaqHeaderEntity(
    val header: String,
    @PrimaryKey val id: Int
)
