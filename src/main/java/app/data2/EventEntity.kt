/*
 * Room entity for the events table, with one row per id. Only the first nine columns must be
 * passed; isHomeItem defaults to true, and userId and type default to 0.
 */
package app.data2

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because id is the only primary key column, two events with the same id cannot both be stored.
 */
@Entity(tableName = "events")
data class EventEntity(
    @PrimaryKey
    var id: Int,
    var name: String?,
    var description: String?,
    var startDate: String?,
    var endDate: String?,
    var location: String?,
    var locationurl: String?,
    var url: String?,
    var isHomeItem: Boolean = true,
    val userId: Int = 0,
    val type: Int = 0,
    val startTime: String? = null,
    val endTime: String? = null,
    val dateCreated: String? = null,
    val dateModified: String? = null,
    val imageFileName: String? = null,
    val locale: String? = null,
    val contributorfirstname: String? = null,
    val contributorlastname: String? = null
)
