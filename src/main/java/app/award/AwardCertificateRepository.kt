/*
 * Saves certificate rows and exposes per-award certificate data as LiveData.
 */
package app.award

import androidx.lifecycle.LiveData

interface AwardCertificateRepository {


    fun saveAwardCertificate(awardCertificate: AwardCertificateEntity)

    fun observeAwardBadges(awardId: Int): LiveData<AwardCertificateData>
}
