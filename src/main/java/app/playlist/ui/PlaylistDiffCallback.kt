/*
 * Decides how two playlist lists differ for DiffUtil. Rows count as the same item when their ids
 * match, and their contents are compared with PlaylistItemModel.equals.
 */
package app.playlist.ui

import androidx.recyclerview.widget.DiffUtil

object PlaylistDiffCallback : DiffUtil.Callback() {

    private var oldItems: List<PlaylistItemModel> = emptyList<PlaylistItemModel>()
    private var newItems: List<PlaylistItemModel> = emptyList<PlaylistItemModel>()

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    /**
     * The lists live in a single shared object, so each calculateDiff must finish before the next
     * withLists call replaces them.
     */
    fun withLists(
        oldItems: List<PlaylistItemModel>,
        newItems: List<PlaylistItemModel>
    ): DiffUtil.Callback {
        this.oldItems = oldItems
        this.newItems = newItems
        return this
    }

}
