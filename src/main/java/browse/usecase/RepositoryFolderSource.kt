/*
 * Implements FolderSource by forwarding each call to LearningRepository with unchanged arguments
 * and results; it holds no state of its own.
 */
package browse.usecase

import androidx.lifecycle.LiveData
import app.browse2.BrowseContent
import app.repository.LearningRepository
import com.hl.ecosystem.data.remote.models.Resource
import kotlinx.coroutines.flow.Flow

class RepositoryFolderSource(private val repository: LearningRepository) : FolderSource {
    /**
     * isRoot is passed straight to observeFolders, which decides how a root id is treated.
     */
    override fun getChildren(id: String, isRoot: Boolean): LiveData<List<BrowseContent>?> {
        return repository.observeFolders(id, isRoot)
    }

    /**
     * The folderId is passed through unchanged.
     */
    override fun getFolderResource(folderId: String): LiveData<Resource<String>> {
        // The folder's name is observed through observeFolderName.
        return repository.observeFolderName(folderId)
    }

    override fun observeUpdates(): Flow<String> {
        return  repository.observeStatus()
    }
    /**
     * Availability is reported as whether the repository has pending answers.
     */
    override fun isAvailable(): Boolean {
        return repository.hasPendingAnswers()
    }

    override fun getFolder(folderId: String): LiveData<BrowseContent?> {
        return repository.observeFolder(folderId)
    }
}
