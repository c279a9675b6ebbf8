/*
 * Shows bookmarks in a RecyclerView, one row per bookmark with its chapter title and date. The
 * adapter owns its list: setBookmarks replaces all of it and removeBookmark drops one entry, and
 * each is followed by a full refresh. A tap on the row and a tap on its delete button both go to
 * the same listener, told apart by ThumbnailAction.
 */
package app.epub.reflow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.epub.binding.EpubBookmarkItemBinding
import app.epub.model.EpubBookmarkData
import app.epub.reader.ThumbnailAction

internal class EpubBookmarksAdapter(private val clickListener: BookmarkClickListener) :
    RecyclerView.Adapter<EpubBookmarksAdapter.BookmarkViewHolder>() {

    private var bookmarks = mutableListOf<EpubBookmarkData>()

    /**
     * Position must lie in 0 until the list size, or removeAt throws. The whole list is then
     * rebound rather than animating a single removal.
     */
    fun removeBookmark(position: Int) {
        bookmarks.removeAt(position)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        val navPoint = bookmarks[position]
        holder.bind(navPoint, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpubBookmarksAdapter.BookmarkViewHolder {
        val binding = EpubBookmarkItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return BookmarkViewHolder(binding)

    }

    /**
     * Copies the entries into the adapter's own list, so later changes to points are not seen
     * until this is called again.
     */
    fun setBookmarks(points: ArrayList<EpubBookmarkData>) {
        this.bookmarks.clear()
        this.bookmarks.addAll(points)
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return bookmarks.size
    }

    class BookmarkViewHolder(private val binding: EpubBookmarkItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: EpubBookmarkData, clickListener: BookmarkClickListener) {
            binding.chapterTitle.text = item.chapterTitle
            binding.date.text = item.date

            // bindingAdapterPosition is read when the tap happens, not when the row is bound, so
            // it gives the row's position at tap time.
            itemView.setOnClickListener {
                clickListener.itemClickListener(
                    item,
                    ThumbnailAction.CLICK,
                    bindingAdapterPosition
                )
            }
            binding.deleteBtn.setOnClickListener {
                clickListener.itemClickListener(
                    item,
                    ThumbnailAction.DELETE,
                    bindingAdapterPosition
                )
            }
        }
    }
}
