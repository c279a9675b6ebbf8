/*
 * Renders a list of award groups. Each row shows a title, a lock state, an optional certificate
 * and a nested horizontal list of badges run by CertificateDetailsAdapter. Each row holder builds
 * its nested adapter once. On every bind it gives that adapter a screen-based width and the
 * group's badges, then reattaches it so the nested rows are rebuilt. Badge clicks go to the
 * listener given at construction, and certificate clicks go to the listener passed through bind.
 */
package app.awards.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.awards.AwardsGroupModel
import app.awards.BadgeModel
import app.awards.CertificateModel
import com.intuition.hle.R
import app.browse.SpacingItemDecoration
import app.ui.ProfileImageLoader

class AwardsGroupAdapter(
    private val awardClickListener: (BadgeModel) -> Unit,
    private val certificateClickListener: (CertificateModel) -> Unit,
    private val imageLoader: ProfileImageLoader
) : RecyclerView.Adapter<AwardsGroupAdapter.GroupViewHolder>() {

    private var items: List<AwardsGroupModel> = emptyList()

    fun setItems(newItems: List<AwardsGroupModel>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
    /**
     * Every position uses the same row type, so the badge listener and image loader are captured
     * once for each created holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder =
        AwardGroupViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_awards_group, parent, false),
            awardClickListener,
            imageLoader
        )

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(items[position], certificateClickListener)
    }

    /**
     * The base holder has an empty bind, so onBindViewHolder can call bind on any holder type.
     */
    open class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        open fun bind(
            item: AwardsGroupModel,
            certificateClickListener: (CertificateModel) -> Unit
        ) {
        }
    }

    class AwardGroupViewHolder(
        view: View,
        awardClickListener: (BadgeModel) -> Unit,
        imageLoader: ProfileImageLoader
    ) : GroupViewHolder(view) {

        private val title = view.findViewById<TextView>(R.id.awards_group_title)
        private val certificateTitle = view.findViewById<TextView>(R.id.certificate_title)
        private val divider = view.findViewById<View>(R.id.divider)
        private val icon = view.findViewById<AppCompatImageView>(R.id.item_awards_state)
        private val certificateIcon = view.findViewById<AppCompatImageView>(R.id.certificate_icon)
        private val certificateLayout = view.findViewById<View>(R.id.certificate_layout)
        private val container = view.findViewById<View>(R.id.container)
        /**
         * The spacing decoration is added here, once per holder, so rebinding does not stack
         * decorations.
         */
        private val awardsRv = view.findViewById<RecyclerView>(R.id.award_rv).apply {
            addItemDecoration(
                SpacingItemDecoration(
                    view.resources.getDimensionPixelSize(
                        R.dimen.fragment_awards_item_padding
                    )
                )
            )
        }
        /**
         * The nested adapter lives as long as the holder and is reused across binds, and its badge
         * clicks are forwarded to the outer listener.
         */
        private val rvAdapter =
            CertificateDetailsAdapter(
                clickListener = { awardClickListener.invoke(it) },
                imageLoader = imageLoader
            ).apply {
                awardsRv.adapter = this
            }

        /**
         * This caches the certificate's left padding, and zero means it is not yet computed.
         */
        private var paddingOffset = 0

        override fun bind(
            item: AwardsGroupModel,
            certificateClickListener: (CertificateModel) -> Unit
        ) {

            // A one-shot listener is registered on every bind and removes itself on the first
            // pre-draw, once container has been measured; returning true lets that frame draw.
            certificateLayout.viewTreeObserver
                .addOnPreDrawListener(object :
                    ViewTreeObserver.OnPreDrawListener {

                    // Make certificate centered
                    override fun onPreDraw(): Boolean {
                        certificateLayout.viewTreeObserver.removeOnPreDrawListener(this)
                        certificateLayout.setPadding(
                            computePaddingOffset(
                                certificateLayout,
                                container
                            ), 0, 0, 0
                        )
                        return true
                    }
                })

            // This requires item.certificate to be non-null, since a null certificate throws here
            // before any view is filled.
            certificateLayout.isVisible = !item.certificate?.disableCertificate!!

            title.text = item.name
            certificateTitle.text = item.certificate?.name

            // Unlocked groups get the green divider and the open lock icon, and other groups get a
            // faint divider and the closed lock.
            val colorId =
                if (isUnlocked(item)) R.color.greenColor else R.color.blackOpacity12

            divider.setBackgroundColor(ContextCompat.getColor(itemView.context, colorId))

            icon.setImageResource(
                if (isUnlocked(item)) R.drawable.ic_unlock else R.drawable.ic_lock
            )

            // The width is set before setItems so it is in place when the nested rows are created
            // in the next layout.
            rvAdapter.setParentWidth(calculateRecyclerWidth(itemView))
            rvAdapter.setItems(item.badges!!)
            reattachAdapter()

            certificateIcon.setOnClickListener {
                certificateClickListener.invoke(item.certificate!!)
            }
        }

        /**
         * This computes the padding that centres the certificate icon in a slot whose width is the
         * container's width divided by widthRatio. For example, a container of 1000 px, a ratio of
         * 2.5 and an icon of 100 px give (400 - 100) / 2 = 150. The value is kept once it is
         * positive, and zero or less is recomputed on the next call.
         */
        private fun computePaddingOffset(certificate: View, parent: View): Int {
            if (paddingOffset <= 0 && parent.measuredWidth > 0) {
                paddingOffset = (
                        (parent.measuredWidth / certificate.widthRatio).toInt() -
                                certificateIcon.measuredWidth) / 2
            }
            return paddingOffset
        }

        /**
         * This uses the full screen width rather than the row's measured width, minus the
         * scrollbar padding and twice the list padding; for example, 1080 - 16 - 2 * 24 = 1016 px.
         */
        private fun calculateRecyclerWidth(itemView: View): Int {
            val scrollbarPadding =
                itemView.resources.getDimensionPixelSize(R.dimen.awards_rv_padding)
            with(itemView) {
                return resources.displayMetrics.widthPixels - scrollbarPadding -
                        resources.getDimensionPixelSize(R.dimen.fragment_awards_rv_padding) * 2
            }
        }

        /**
         * Groups whose prerequisite award is completed, or that have none, count as unlocked even
         * when not completed.
         */
        private fun isUnlocked(item: AwardsGroupModel): Boolean =
            item.completed || item.isPrerequisiteAwardCompleted

        // Setting the current adapter again makes the list rebind all of its items
        private fun reattachAdapter() {
            val adapter = awardsRv.adapter
            awardsRv.adapter = adapter
        }

        /**
         * This reads the awards_width dimension as a raw float ratio on every call and does not
         * cache it.
         */
        private val View.widthRatio: Float
            get() {
                val outValue = TypedValue()
                this.resources.getValue(R.dimen.awards_width, outValue, true)
                return outValue.float
            }
    }
}
