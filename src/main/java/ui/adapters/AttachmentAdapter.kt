/*
 * Attachment list adapter that reuses BrowseAdapter but inflates its own row layout for content
 * items. The image loader and click callback go to the superclass and are also exposed through the
 * overridden properties. onCreateViewHolder reads those properties when it builds each
 * ContentViewHolder.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import app.browse.BrowseAdapter

import app.browse2.BrowseContent

import app.ui.ProfileImageLoader

import com.intuition.hle.R

class AttachmentAdapter(
    topLevel: Boolean,
    private val imageLoader2: ProfileImageLoader,
    private val clickListener2: (BrowseContent) -> Unit
) : BrowseAdapter(topLevel, imageLoader2, clickListener2) {

    override val imageLoader: ProfileImageLoader get() {
        return imageLoader2
    }

    override val clickListener: (BrowseContent) -> Unit get() {
        return clickListener2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Only view type 2 is handled; any other type reported for a position throws
        // UnsupportedOperationException when its holder is created.
        return when (viewType) {
            2 -> {
                val view = inflater.inflate(R.layout.item_attachment_content, parent, false)
                ContentViewHolder(view, imageLoader, clickListener)
            }
            else -> throw UnsupportedOperationException()
        }
    }

}
