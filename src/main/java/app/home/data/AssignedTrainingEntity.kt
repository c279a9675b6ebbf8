/*
 * One assigned training, keyed by id; position sets its order.
 */
package app.home.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "assignedTraining")
data class AssignedTrainingEntity (
    @PrimaryKey val id: String,
    val position: Int
)
