/*
 * Room access to the certificates table: a bulk insert that replaces any row sharing an id, and a
 * LiveData of every row.
 */
package app.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CertificateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCertificates(certificates: List<CertificateEntity>)

    @Query("SELECT * from certificates")
    fun getCertificates(): LiveData<List<CertificateEntity>>
}
