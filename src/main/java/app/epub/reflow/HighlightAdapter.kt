/*
 * Shows a flat list of highlights in a RecyclerView, where header rows (isHeader) start each
 * group; each row's view type picks a title holder or a highlight holder. Row taps and delete taps
 * go to the HighlightClickListener with the item, an action and the holder's position at click
 * time. removeItem drops an entry, and also its header when that header would be left with no
 * entries. Every change calls notifyDataSetChanged, so all rows rebind.
 */
package app.epub.reflow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.epub.binding.EpubHeaderItemBinding
import app.epub.binding.EpubHighlightItemBinding
import app.epub.model.HighlightItem
import app.epub.reader.ThumbnailAction

internal class HighlightAdapter(private val clickListener: HighlightClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<HighlightItem>()

    /**
     * Needs position >= 1, because the row above is read; position 0 throws. Example: for [H, A,
     * H, B], removing 3 finds a header at 2 and the end of the list after 3, so the header goes
     * and the target becomes 2, leaving [H, A].
     */
    fun removeItem(position: Int) {
        var positionToRemove = position

        //If group have only one item, remove header as well
        if(items[position - 1].isHeader && (position + 1 == items.size || items[position + 1].isHeader)){
            // Removing the header first shifts the target row down by one, which the next line
            // accounts for.
            items.removeAt(position - 1)
            positionToRemove -= 1
        }

        items.removeAt(positionToRemove)
        notifyDataSetChanged()
    }

    fun setItems(points: ArrayList<HighlightItem>) {
        // The adapter keeps its own list, so later changes to the passed ArrayList do not reach it
        // until setItems is called again.
        items.clear()
        items.addAll(points)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position].isHeader) TYPE_HEADER else TYPE_DATA

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are created by view type, so any holder that is not a TitleViewHolder is a
        // HighlightViewHolder.
        when (holder) {
            is TitleViewHolder -> holder.bind(items[position])
            else -> (holder as HighlightViewHolder).bind(items[position], clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> TitleViewHolder(EpubHeaderItemBinding.inflate(layoutInflater, parent, false))
            else -> HighlightViewHolder(EpubHighlightItemBinding.inflate(layoutInflater, parent, false))
        }
    }
    class TitleViewHolder(private val binding: EpubHeaderItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HighlightItem) {
            binding.title.text = item.title
        }
    }

    class HighlightViewHolder(private val binding: EpubHighlightItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HighlightItem, clickListener: HighlightClickListener) {
            // Uses the highlight's text, or the item title when there is no highlight.
            val title = item.highlight?.text ?: item.title

            binding.chapterTitle.text = title
            binding.date.text = item.date
            binding.image.setBackgroundColor(item.color)

            // bindingAdapterPosition is read when the tap happens, so it reflects removals made
            // after this row was bound.
            itemView.setOnClickListener { clickListener.itemClickListener(item, ThumbnailAction.CLICK, bindingAdapterPosition) }
            binding.deleteBtn.setOnClickListener { clickListener.itemClickListener(item, ThumbnailAction.DELETE, bindingAdapterPosition) }
        }
    }

    companion object {
        /**
         * Header rows use type 0 and highlight rows use type 1.
         */
        const val TYPE_DATA = 1
        const val TYPE_HEADER = 0
    }
}
