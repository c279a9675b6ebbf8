/*
 * Contract for reading a catalog resource by URL as a Flow and observing a title's resource
 * statement as LiveData.
 */
package resource

import androidx.lifecycle.LiveData
import app.state.StatementRecord
import com.hl.ecosystem.data.remote.models.Resource
import kotlinx.coroutines.flow.Flow

interface ResourceSource {
    fun getResource(url: String): Flow<Resource<com.hl.ecosystem.data.remote.models.catalog.Resource?>>
    fun fetchResource(
        titleId: String,
        resourceId: String
    ): LiveData<Resource<StatementRecord?>>

}
