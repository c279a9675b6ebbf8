/*
 * One journey entry, keyed by id; position orders it among the others.
 */
package app.home.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "journeys")
data class JourneyEntity (
    @PrimaryKey val id: String,
    val position: Int
)
