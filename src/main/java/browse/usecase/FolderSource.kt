/*
 * Declares the folder data a browse use case reads: children and single folders as LiveData, a
 * Resource<String> per folder, a Flow of update strings and an availability check.
 */
package browse.usecase

import androidx.lifecycle.LiveData
import app.browse2.BrowseContent
import com.hl.ecosystem.data.remote.models.Resource
import kotlinx.coroutines.flow.Flow

interface FolderSource {
    fun getChildren(id: String, isRoot: Boolean): LiveData<List<BrowseContent>?>
    fun getFolderResource(folderId: String): LiveData<Resource<String>>
    fun getFolder(folderId: String): LiveData<BrowseContent?>
    fun observeUpdates(): Flow<String>
    fun isAvailable(): Boolean
}
