/*
 * Drives the home screen list, which mixes questionnaire cards and content tiles. Each
 * ContentItemModel's itemType ordinal becomes the view type, and the view type picks the layout
 * and view holder. Content rows are bound from the model's data, read as a ContentModel, together
 * with its awards. submitItems swaps in a new list and, when that list is non-empty, diffs it
 * against the old one through the shared ItemDiffCallback so that only changed rows are redrawn.
 * Click handling and image loading are read through open properties that subclasses can override.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.awards.BadgeModel
import app.content.ContentItem
import app.data.content.ContentItemModel
import app.home.state.ContentItemType
import app.ui.ContentIconMapper
import app.ui.ProfileImageLoader
import com.hl.ecosystem.ui.home.models.ContentModel
import com.hl.ecosystem.ui.views.ContentImageView
import com.hl.ecosystem.ui.views.EcosystemPieChart
import com.intuition.hle.R

/**
 * The list adapter which describes how the courses and questionnaires
 * are represented on the home screen.
 */
open class HomeAdapter(
    private val storedClickListener: (ContentItem) -> Unit,
    private val storedQuestionnaireClickListener: () -> Unit,
    private val storedImageLoader: ProfileImageLoader?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is a single shared object, and update overwrites its lists, so each diff must finish
     * before the next submitItems call.
     */
    private val diffCallback: ItemDiffCallback = ItemDiffCallback
    private var items = listOf<ContentItemModel>()

    /**
     * The base getter throws, so binding a content row requires a subclass that overrides this
     * property.
     */
    open val clickListener: (ContentItem) -> Unit
        get() = throw NullPointerException()

    open val questionnaireClickListener: () -> Unit
        get() = storedQuestionnaireClickListener

    open val imageLoader: ProfileImageLoader?
        get() = storedImageLoader

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(newItems: List<ContentItemModel>) {
        // An empty list skips diffing and redraws everything; for example, going from 5 items to 0
        // sends one full change instead of 5 removals.
        if (newItems.isEmpty()) {
            items = newItems
            notifyDataSetChanged()
        } else {
            // The diff is computed against the old items before the field is replaced and
            // dispatched afterwards, so the adapter already reports the new count when
            // RecyclerView applies the updates.
            val result = DiffUtil.calculateDiff(diffCallback.update(items, newItems))
            items = newItems
            result.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder maps the QUESTIONNAIRE ordinal to the questionnaire layout and every
        // other ordinal to the media tile.
        return items[position].itemType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuestionnaireViewHolder) {
            (holder as QuestionnaireViewHolder).bind(
                items[position],
                questionnaireClickListener
            )
        }
        // A content row expects data to be a ContentModel and fails if it is not.
        if (holder is ContentViewHolder) {
            holder.bind(
                imageLoader, items[position].data as ContentModel, clickListener, items[position].awards
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ContentItemType.QUESTIONNAIRE.ordinal) {
            val view = inflater.inflate(R.layout.item_questionnaire_home_layout, parent, false)
            QuestionnaireViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_media_home, parent, false)
            ContentViewHolder(view)
        }
    }

    /**
     * Two rows are the same item when their data ids match, and two null data also count as a
     * match. Their contents are unchanged when the whole models are equal.
     */
    internal object ItemDiffCallback : DiffUtil.Callback() {
        private var oldItems = listOf<ContentItemModel>()
        private var newItems = listOf<ContentItemModel>()
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].data?.id == newItems[newItemPosition].data?.id
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        /**
         * Stores both lists and returns itself, so the result can be passed straight to
         * calculateDiff.
         */
        fun update(oldList: List<ContentItemModel>, newList: List<ContentItemModel>): DiffUtil.Callback {
            oldItems = oldList
            newItems = newList
            return this
        }
    }

    private class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            imageLoader: ProfileImageLoader?,
            item: ContentModel,
            clickListener: (ContentItem) -> Unit,
            awards: List<BadgeModel>?
        ) {

            with(itemView) {
                findViewById<TextView>(R.id.title_name).text = item.title
                // The tile shows as locked when the item is locked or not accessible.
                findViewById<ContentImageView>(R.id.media_preview_icon).setLocked(
                    item.isLocked || !item.isAccessible
                )
                // Without a loader no cover image is loaded; the default course background serves
                // as the placeholder.
                imageLoader?.loadTileImageWhenDrawn(
                    findViewById<ContentImageView>(R.id.media_preview_icon).getImageView(),
                    item.coverUrl,
                    ContextCompat.getDrawable(context, R.drawable.default_course_background)!!
                )

                findViewById<ImageView>(R.id.content_type_icon).setImageResource(
                    ContentIconMapper.iconFor(item.contentType)
                )

                // A duration of 15 shows as 15 followed by the minutes label; zero or negative
                // values hide the view and leave its text as it was.
                with(findViewById<TextView>(R.id.media_duration)) {
                    if (item.durationMinutes > 0)
                        text = item.durationMinutes.toString() + " " + itemView.context.getString(
                            R.string.item_duration_mins
                        )

                    visibility = if (item.durationMinutes <= 0) View.GONE else View.VISIBLE
                }

                findViewById<ImageView>(R.id.content_type_icon).setImageResource(
                    ContentIconMapper.iconFor(item.contentType)
                )

                bindBadges(awards, imageLoader)

                findViewById<ContentImageView>(R.id.media_preview_icon).setStatus(item.status)
                setOnClickListener { clickListener.invoke(item) }
            }
        }


        /**
         * Only the first award is shown, and no awards hides the badge. With a badge but no
         * loader, the view is made visible but keeps whatever image it already had.
         */
        fun bindBadges(awards: List<BadgeModel>?, imageLoader: ProfileImageLoader?) {
            val badgeIcon = itemView.findViewById<ImageView>(R.id.content_badge_icon)
            val badge = awards?.firstOrNull()

            badgeIcon?.let {
                if (badge != null) {
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_default_badge)?.let {
                        if (imageLoader != null) {
                            imageLoader.loadBadgeImage(
                                badgeImage = badgeIcon,
                                imageFileName = badge.imageName,
                                placeholder = it,
                                imagePath = badge.imagePath
                            )
                        }
                    }

                }

                it.visibility = if (badge != null) View.VISIBLE else View.GONE
            }
        }


    }

    /**
     * As an inner class, this holder keeps a reference to the adapter.
     */
    internal inner class QuestionnaireViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private fun setPercentage(pieChart: EcosystemPieChart, value: Int) {
            pieChart.setPercentage(value)
        }

        fun bind(item: ContentItemModel, questionnaireClickListener: () -> Unit) {
            with(itemView) {
                // The model's selectedPosition is shown as the chart's percentage.
                setPercentage(
                    findViewById(R.id.home_item_question_chart), item.selectedPosition
                )
                findViewById<Button>(R.id.questionnaire_button).setOnClickListener { questionnaireClickListener() }
            }
        }
    }
}
