/*
 * Receives a possibly null parent folder entity, and a separate clear signal.
 */
package app.folder

import entities.ParentFolderEntity

interface FolderCallback {
    fun onParentFolder(parentFolderEntity: ParentFolderEntity?)
    fun clear()
}
