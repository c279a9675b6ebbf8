/*
 * Implements ResourceSource by delegating to ResourceRepository. Catalog lookups pass the URL
 * straight through, while activity lookups first turn the title and resource ids into xAPI ids.
 */
package resource

import androidx.lifecycle.LiveData
import app.repository.ResourceRepository
import app.state.StatementRecord
import app.state.TinCanManager
import com.hl.ecosystem.data.remote.models.Resource
import app.xapi.XapiIdUtils.getActivityIdXapi
import app.xapi.XapiIdUtils.getTitleIdXapi

class ResourceSourceImpl(
    private val repository: ResourceRepository,
    private val tinCanManager: TinCanManager
) : ResourceSource {

    override fun fetchResource(
        titleId: String,
        resourceId: String
    ): LiveData<Resource<StatementRecord?>> {
        // Passes the ids from getActivityIdXapi and getTitleIdXapi, the TinCan profile JSON, and
        // the unconverted resourceId as the last argument.
        return repository.observeActivity(
            getActivityIdXapi(resourceId),
            getTitleIdXapi(titleId),
            tinCanManager.profileJson,
            resourceId
        )

    }

    override fun getResource(url: String) =
        repository.observeCatalog(url)


}
