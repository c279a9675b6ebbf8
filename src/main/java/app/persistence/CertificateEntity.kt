/*
 * Room row for the certificates table, keyed by a string id.
 */
package app.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "certificates")
data class CertificateEntity(@PrimaryKey var id: String, var name: String?, var dateCreated: String?)
