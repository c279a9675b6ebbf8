/*
 * Shows a mixed list of browse entries in a RecyclerView: section headers, content tiles, folders,
 * search-result banners and a trainers header. submitItems replaces the list and, for a non-empty
 * list, diffs it against the old one through the shared ItemDiffCallback. getItemViewType reads
 * each entry's browseType, onCreateViewHolder turns that number into a layout and holder class,
 * and onBindViewHolder casts the entry to the model that holder expects. Folder and content
 * holders load tile images through imageLoader and pass the tapped entry back to clickListener.
 */
package app.browse

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.awards.BadgeModel
import app.browse2.BrowseCertificateModel
import app.browse2.BrowseContent
import app.browse2.BrowseContentModel
import app.browse2.BrowseFolderModel
import app.content.ContentOrigin
import app.events.TrainerFolderItem
import app.repository.AppUtils
import app.ui.ContentIconMapper
import app.ui.ProfileImageLoader
import com.hl.ecosystem.EcosystemApplication
import com.hl.ecosystem.ui.views.ContentImageView
import com.hl.ecosystem.ui.views.ExpandableTextView
import com.intuition.hle.R

/**
 * topLevel only affects rows whose view type falls through to the default folder case, where it
 * picks the larger layout and makes those holders report isTopLevel.
 */
open class BrowseAdapter(
    private val topLevel: Boolean,
    open val imageLoader: ProfileImageLoader,
    open val clickListener: ((BrowseContent) -> Unit)
) : RecyclerView.Adapter<BrowseAdapter.BaseViewHolder<*>>() {

    /**
     * Always replaced whole by submitItems and never changed in place, so the reference the diff
     * callback keeps as the old list does not change under it.
     */
    private var items = emptyList<BrowseContent>()

    /**
     * Points at the single ItemDiffCallback object, so every adapter instance shares one callback
     * and its stored lists, and each submitItems call overwrites them before diffing.
     */
    private val diffCallback = ItemDiffCallback
    /**
     * Subclasses can override this to swap the content row layout; the replacement must still
     * contain title_name, preview_icon, duration_text and content_type_icon, which
     * ContentViewHolder looks up without null checks.
     */
    open val contentLayoutRes: Int
        get() = R.layout.item_browse_content

    fun submitItems(newItems: List<BrowseContent>) {
        // An empty list skips diffing and clears every row with a full refresh.
        if (newItems.isEmpty()) {
            this.items = newItems
            notifyDataSetChanged()
        } else {
            // The diff is computed against the current list before it is replaced, and items must
            // hold the new list before dispatch, because the updates it triggers bind rows by
            // reading items.
            val diffResult = DiffUtil.calculateDiff(diffCallback.update(this.items, newItems))
            this.items = newItems
            diffResult.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Positions outside the list (past the end, or NO_POSITION for a row being removed) map
        // to -1, which onCreateViewHolder treats as a folder.
        if (position < 0 || position >= items.size) {
            return -1
        }

        val item = items[position]
        // browseType doubles as the view type, so it must be one of the values onCreateViewHolder
        // handles, otherwise the entry is drawn as a folder.
        return item.browseType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The holder class was chosen from the entry's view type, so each cast assumes that type
        // matches the model class; for example, view type 2 must come from a BrowseContentModel,
        // and a mismatch throws ClassCastException.
        val item = items[position]
        when (holder) {
            is HeaderViewHolder -> holder.bind(item as BrowseCertificateModel)
            is ContentViewHolder -> holder.bind(item as BrowseContentModel)
            is BrowseViewHolder -> holder.bind(item as BrowseFolderModel)
            is SearchResultViewHolder -> holder.bind(item as BrowseCertificateModel)
            is TrainersHeaderViewHolder -> holder.bind(item as BrowseCertificateModel)
            else -> throw IllegalArgumentException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)

        // View types: 0 header, 2 content, 3 search result, 4 trainers header,
        // 5 top-level folder; anything else is a folder.
        return when (viewType) {
            3 -> {
                val searchResultViewHolder =
                    inflater.inflate(R.layout.item_browse_search_result, parent, false)
                SearchResultViewHolder(searchResultViewHolder)
            }

            2 -> {
                val contentViewHolder = inflater.inflate(contentLayoutRes, parent, false)
                ContentViewHolder(contentViewHolder, imageLoader, clickListener)
            }

            0 -> {
                val headerViewHolder =
                    inflater.inflate(R.layout.item_browse_header, parent, false)
                HeaderViewHolder(headerViewHolder)
            }

            4 -> {
                val contentViewHolder =
                    inflater.inflate(R.layout.item_browse_trainers_header, parent, false)
                TrainersHeaderViewHolder(contentViewHolder)
            }

            // Type 5 always gets the top-level layout but leaves the holder's topLevel at false,
            // so its tile loads with the green placeholder; the default case passes the adapter's
            // topLevel instead.
            5 -> {
                val browseViewHolder =
                    inflater.inflate(R.layout.browse_item_layout_top_level, parent, false)
                BrowseViewHolder(browseViewHolder, imageLoader, clickListener)
            }

            else -> {
                // With topLevel true the default case inflates the same layout as type 5, but its
                // holder reports isTopLevel as true.
                val layout = if (topLevel)
                    R.layout.browse_item_layout_top_level
                else
                    R.layout.browse_item_layout
                val browseViewHolder = inflater.inflate(layout, parent, false)
                BrowseViewHolder(browseViewHolder, imageLoader, clickListener, topLevel = topLevel)
            }
        }
    }

    /**
     * ViewHolder used when binding Browse items to a RecyclerView.
     */
    class BrowseViewHolder(
        view: View,
        val imageLoader: ProfileImageLoader,
        private val clickListener: ((BrowseContent) -> Unit),
        private val topLevel: Boolean = false,
    )
        : BaseViewHolder<BrowseFolderModel>(view) {
        /**
         * Read by bind to choose an empty placeholder for top-level holders and a green one
         * otherwise.
         */
        val isTopLevel: Boolean
            get() = topLevel

        /**
         * Captured once at construction, before any bind, so a recycled holder that showed a
         * trainer folder can restore the layout's own background and title colours; the container
         * lookup may return null.
         */
        private val defaultBackground =
            itemView.findViewById<View?>(R.id.baseContainer)?.background?.constantState
        private val defaultTitleColors =
            itemView.findViewById<TextView>(R.id.browse_title).textColors

        fun bind(item: BrowseFolderModel) = with(itemView) {
            // For trainer folders this title is overwritten below with the string from titleRes.
            findViewById<TextView>(R.id.browse_title).text = item.title
            val isTrainerFolder = item is TrainerFolderItem

            // Trainer folders get their own background, title colour, icon and title text.
            if (isTrainerFolder) {
                itemView.findViewById<View>(R.id.baseContainer).setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.trainer_folder_color
                    )
                )
                itemView.findViewById<TextView>(R.id.browse_title).setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.white
                    )
                )

                itemView.findViewById<ImageView>(R.id.ic_default_browse)
                    .setImageResource(R.drawable.ic_from_my_trainers)

                itemView.findViewById<TextView>(R.id.browse_title)
                    .text = resources.getString((item as TrainerFolderItem).titleRes())
            } else {
                // newDrawable builds a fresh drawable from the saved constant state instead of
                // sharing one drawable instance across rows.
                itemView.findViewById<View?>(R.id.baseContainer)?.background =
                    defaultBackground?.newDrawable(itemView.resources)
                itemView.findViewById<TextView>(R.id.browse_title).setTextColor(defaultTitleColors)
            }

            // The icon lookup may return null; when it is present the icon is made visible and set
            // again, which resets a recycled trainer icon to the default for other folders.
            val iconView = itemView.findViewById<ImageView>(R.id.ic_default_browse)
            if (iconView != null) {
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(if (isTrainerFolder) R.drawable.ic_from_my_trainers else R.drawable.ic_default_browse)
            }

             val imageView =
                findViewById<ImageView>(R.id.brows_image_view)


            // A nested folder (isTopLevel false) gets a greenColor placeholder and a top-level
            // holder gets an empty ColorDrawable; the icon view is handed to the loader along with
            // it.
            imageLoader.loadTileImageWhenDrawn(
                imageView,
                item.imageSetId,
                if (isTopLevel) ColorDrawable() else ColorDrawable(ContextCompat.getColor(context, R.color.greenColor)),
                iconView
            )

            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            setOnClickListener {
                clickListener(item)
            }
        }
    }

    class ContentViewHolder(
        view: View,
        val imageLoader:ProfileImageLoader,
        private val clickListener: ((BrowseContent) -> Unit)
    ) : BaseViewHolder<BrowseContentModel>(view) {
        private val coverImageView = itemView.findViewById<ContentImageView>(R.id.preview_icon)
        fun bind(item: BrowseContentModel) {
            itemView.findViewById<TextView>(R.id.title_name).text = item.title
            // CORP content uses default_course_background and everything else uses
            // default_ugc_course_background, both as the immediate image and as the loader's
            // placeholder; the !! assumes both drawables resolve.
            coverImageView.getImageView().setImageResource(if (item.hleContentType != ContentOrigin.CORP.value) R.drawable.default_ugc_course_background else R.drawable.default_course_background)
            imageLoader.loadTileImageWhenDrawn(
                coverImageView.getImageView(),
                item.imageSetId,
                ContextCompat.getDrawable(coverImageView.context, if (item.hleContentType == ContentOrigin.CORP.value) R.drawable.default_course_background else R.drawable.default_ugc_course_background)!!
            )
            itemView.findViewById<TextView>(R.id.duration_text).apply {
                // With a duration of 15 this reads as 15 followed by the minutes string; a
                // duration of 0 or less hides the view.
                text = "${item.duration} ${itemView.context.getString(R.string.item_duration_mins)}"
                visibility = if (item.duration > 0) View.VISIBLE else View.GONE
            }
            itemView.findViewById<ImageView>(R.id.content_type_icon)
                .setImageResource(ContentIconMapper.iconFor(item.contentType))
            coverImageView.setStatus(item.status)
            // The tile shows as locked when it is flagged locked or is not accessible, so isLocked
            // false with isAccessible false still locks it.
            coverImageView.setLocked(item.isLocked || !item.isAccessible)
            itemView.setOnClickListener {
                clickListener(item)
            }
            // This view may be absent from the layout; a null description sets empty text and
            // hides the view.
            itemView.findViewById<TextView?>(R.id.title_description)?.apply {
                text = AppUtils.toSpanned(item.description.orEmpty())
                isVisible = !item.description.isNullOrEmpty()
            }
            bindBadge(item.awards, imageLoader)
        }

        /**
         * A null or empty award list hides the badge view; if the ic_default_badge drawable cannot
         * be resolved, no load starts, though the view is still shown.
         */
        private fun bindBadge(awards: List<BadgeModel>?, imageLoader: ProfileImageLoader?) {
            val imageView = itemView.findViewById<ImageView?>(R.id.content_badge_icon)
            // Only the first award is shown.
            val firstAward = awards?.firstOrNull()
            if (imageView != null) {
                if (firstAward != null) {
                    val placeholder = ContextCompat.getDrawable(itemView.context, R.drawable.ic_default_badge)
                    placeholder?.let {
                        imageLoader?.loadBadgeImage(
                            imageView,
                            firstAward.imageName,
                            placeholder,
                            firstAward.imagePath
                        )
                    }
                }
                imageView.isVisible = firstAward != null
            }
        }

    }

    class HeaderViewHolder(view: View) : BaseViewHolder<BrowseCertificateModel>(view) {
        /**
         * TextUtils.isEmpty treats null and empty text the same, so either hides the description.
         */
        fun bind(item: BrowseCertificateModel) = with(itemView) {
            val expandableTextView =
                itemView.findViewById<ExpandableTextView>(R.id.item_header_description)
            expandableTextView.visibility =
                if (TextUtils.isEmpty(item.description)) View.GONE else View.VISIBLE
            expandableTextView.setText(item.description)
            itemView.findViewById<TextView>(R.id.item_header_title).text = item.title
        }
    }

    class TrainersHeaderViewHolder(view: View) : BaseViewHolder<BrowseCertificateModel>(view) {
        fun bind(item: BrowseCertificateModel) = with(itemView) {
        }
    }

    class SearchResultViewHolder(view: View) : BaseViewHolder<BrowseCertificateModel>(view) {
        fun bind(item: BrowseCertificateModel) = with(itemView) {
            val searchTitle = itemView.findViewById<TextView>(R.id.search_result_title)
            // Tablets use the search_result_tablet string in black; other devices use
            // search_result in the inactive awards colour, and both are formatted with the item
            // title.
            if(EcosystemApplication.isTablet()) {
                searchTitle.setTextColor(ContextCompat.getColor(searchTitle.context, R.color.black));
                searchTitle.text =
                    searchTitle.resources.getString(R.string.search_result_tablet, item.title)
            }else{
                searchTitle.text =
                    searchTitle.resources.getString(R.string.search_result, item.title)
                searchTitle.setTextColor(ContextCompat.getColor(searchTitle.context, R.color.fragment_awards_not_active_color));
            }


        }
    }

    /**
     * T is not used inside the class; subclasses name the model type they bind, and
     * onBindViewHolder dispatches on the concrete subclass.
     */
    abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Holds the two lists that the most recent update call supplied, because DiffUtil.Callback
     * only receives positions and needs both lists at hand.
     */
    object ItemDiffCallback : DiffUtil.Callback() {
        private var oldItems = emptyList<BrowseContent>()
        private var newItems = emptyList<BrowseContent>()

        fun update(oldList: List<BrowseContent>, newList: List<BrowseContent>): DiffUtil.Callback {
            this.oldItems = oldList
            this.newItems = newList
            return this
        }

        /**
         * Identity is the id field, so an entry that keeps its id but moves is dispatched as a
         * move or change, not as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition].id == newItems[newItemPosition].id

        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        /**
         * Contents are compared with equals, so the row rebinds whenever any compared field
         * differs.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
