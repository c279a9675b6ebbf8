/*
 * Exposes the repository's search-result stream as the certificate award list, using an unchecked
 * cast to the declared LiveData type.
 */
package app.domain.profile

import androidx.lifecycle.LiveData
import app.content2.CertificateAward
import app.repository.LearningRepository
import com.hl.ecosystem.data.remote.models.Resource

class ContentSourceImpl(private val repository: LearningRepository) : ContentSource {
    override val contents: LiveData<Resource<List<CertificateAward>>>
        get() = repository.observeSearchResults() as LiveData<Resource<List<CertificateAward>>>
}
