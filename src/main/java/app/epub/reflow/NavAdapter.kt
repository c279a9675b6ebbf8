/*
 * Lists a book's navigation points in a RecyclerView and marks the rows that belong to the current
 * chapter. setNavPoints replaces the points and the chapter together and rebinds every row. Each
 * row reads its NavPoint from the NavPoints container by position and reports taps to
 * NavClickListener with the CLICK action.
 */
package app.epub.reflow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.epub.binding.EpubNavItemBinding
import app.epub.reader.ThumbnailAction
import app.epub.reader.applyVisibility
import com.skytree.epub.NavPoint
import com.skytree.epub.NavPoints

internal class NavAdapter(private val clickListener: NavClickListener) :
    RecyclerView.Adapter<NavAdapter.NavViewHolder>() {

    /**
     * Starts with an empty container, so the list shows no rows until setNavPoints is called.
     */
    private var nps: NavPoints = NavPoints()
    private var currentChapter: Int = 0

    override fun onBindViewHolder(holder: NavViewHolder, position: Int) {
        val navPoint = nps.getNavPoint(position)
        holder.bind(navPoint, position, currentChapter, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavViewHolder {
        val binding = EpubNavItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NavViewHolder(binding)
    }

    fun setNavPoints(points: NavPoints, currentChapter: Int) {
        this.nps = points
        this.currentChapter = currentChapter
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = nps.size

    class NavViewHolder(private val binding: EpubNavItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NavPoint, position: Int, currentChapter: Int, clickListener: NavClickListener) {
            binding.title.text = item.text

            // Example: with chapter 3, every row whose chapterIndex is 3 is marked, so more than
            // one row can be marked. With chapter 0, the first row is marked even when its
            // chapterIndex differs.
            val isSelected = (currentChapter == item.chapterIndex || currentChapter == 0 && position == 0)

            // The marker image and the selected background both follow the same flag.
            binding.image.applyVisibility(isSelected, false)
            binding.selectedBg.applyVisibility(isSelected, false)

            binding.root.setOnClickListener { clickListener.itemClickListener(item, ThumbnailAction.CLICK) }
        }

    }
}
