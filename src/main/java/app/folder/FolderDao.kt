/*
 * Declares folder storage: LiveData observers for folder lists, single folders and descriptions, a
 * Flow by id, synchronous lookups, and bulk updates and deletes keyed by folder id.
 */
package app.folder

import androidx.lifecycle.LiveData
import entities.FolderEntity
import kotlinx.coroutines.flow.Flow

interface FolderDao {
    fun observeFolders(folderId: String): LiveData<List<FolderEntity>>

    fun observeFolder(folderId: String): LiveData<FolderEntity?>

    fun setFolderDescription(folderId: String, description: String)

    fun observeFolderDescription(folderId: String): LiveData<String>

    /**
     * Returns null when no folder has that id, as getFolder does too.
     */
    fun getFolderById(id: String): FolderEntity?

    fun flowFolderById(id: String): Flow<FolderEntity>

    fun insertFolder(folderEntity: FolderEntity)

    fun getFolder(folderId: String): FolderEntity?

    fun findFolderByName(folderName: String): FolderEntity?

    fun updateFolder(folderId: String, imageSetId: String, name: String)

    fun deleteFolders(ids: List<String>)

    fun getFolderIds(): List<String>

}
