/*
 * Declares the contract for title resources: an activity statement as LiveData, and titles,
 * downloads and catalog entries as Flows. It also has suspend calls that complete, save, remove or
 * delete, and plain calls that clear, refresh and reset.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.content2.Like as Like2
import app.download.DownloadItem
import app.state.StatementRecord
import app.download2.DownloadItem as TitleItem
import com.hl.ecosystem.data.remote.models.Resource
import kotlinx.coroutines.flow.Flow
import com.hl.ecosystem.data.remote.models.catalog.Resource as CatalogResource

interface ResourceRepository {
    fun observeActivity(
        activityIdXapi: String,
        titleIdXapi: String,
        agentJson: String,
        resourceId: String
    ): LiveData<Resource<StatementRecord?>>

    fun observeTitle(titlrId: String): Flow<Resource<Like2>>

    /**
     * Suspend members like this must be called from a coroutine.
     */
    suspend fun completeTitle(titleId: String)

    suspend fun saveDownload(item: DownloadItem)

    suspend fun removeTitle(titleId: String)

    suspend fun deleteResource(resourceId: String)

    fun clearResource(resourceId: String)

    fun clearCache()

    fun observeTitles(): Flow<List<TitleItem>>

    fun observeCatalog(url: String): Flow<Resource<CatalogResource>>

    fun refreshAll()

    fun resetState()
}
