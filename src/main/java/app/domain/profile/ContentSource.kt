package app.domain.profile

import androidx.lifecycle.LiveData
import app.content2.CertificateAward
import com.hl.ecosystem.data.remote.models.Resource

/**
 * Source of [CertificateAward] items.
 */
interface ContentSource {
    /**
     * Returns an observable list of the items.
     */
    val contents: LiveData<Resource<List<CertificateAward>>>
}
