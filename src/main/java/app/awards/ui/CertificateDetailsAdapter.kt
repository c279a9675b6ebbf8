/*
 * Shows a list of badges, each with a name and an image loaded through ProfileImageLoader, dimmed
 * when inactive and clickable. The width should be set with setParentWidth before item views are
 * created. Each item's width is that width divided by the awards_width ratio, and the parent's
 * measured width is used when no width was set. The details screen uses a different layout, and
 * there lists of at most two items keep their natural width.
 */
package app.awards.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.awards.BadgeModel
import com.intuition.hle.R
import app.ui.ProfileImageLoader

class CertificateDetailsAdapter(
    private val clickListener: (BadgeModel) -> Unit,
    private val imageLoader: ProfileImageLoader,
    private val detailsScreen: Boolean = false
) : RecyclerView.Adapter<CertificateDetailsAdapter.DetailsViewHolder>() {

    private var items: List<BadgeModel> = emptyList()
    /**
     * This is the width available to the list in pixels, and zero or less means it is unset.
     */
    private var parentWidth: Int = 0
    private var widthRatio = 0f

    fun setItems(newItems: List<BadgeModel>) {
        items = newItems
        notifyDataSetChanged()
    }

    fun setParentWidth(width: Int) {
        parentWidth = width
    }

    override fun getItemCount() = items.size

    /**
     * For example, a parentWidth of 1016 and a ratio of 3.5 give 290 px per item. The width is
     * fixed when the holder is created, so recycled holders keep it after setItems or
     * setParentWidth change, and itemCount is the list size at creation time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsViewHolder {
        val layoutId = if (detailsScreen)
            R.layout.item_certificate_details else R.layout.item_certificate_award
        val v = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        updateWidthRatio(v)

        (v.layoutParams).width =
            if (detailsScreen && itemCount <= 2)
                ViewGroup.LayoutParams.WRAP_CONTENT
            else
                ((if (parentWidth <= 0) parent.measuredWidth else parentWidth) / widthRatio).toInt()

        return CertificateDetailsItemViewHolder(v)
    }

    override fun onBindViewHolder(holder: DetailsViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, clickListener, imageLoader)
    }

    // Reads the awards width ratio from resources once and caches it
    private fun updateWidthRatio(view: View) {
        if (widthRatio <= 0f) {
            val outValue = TypedValue()
            view.resources.getValue(R.dimen.awards_width, outValue, true)
            widthRatio = outValue.float
        }
    }

    /**
     * The base holder has an empty bind, so onBindViewHolder can call bind on any holder type.
     */
    open class DetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        open fun bind(
            item: BadgeModel,
            clickListener: (BadgeModel) -> Unit,
            imageLoader: ProfileImageLoader
        ) {
        }
    }

    class CertificateDetailsItemViewHolder(view: View) : DetailsViewHolder(view) {

        override fun bind(
            item: BadgeModel,
            clickListener: (BadgeModel) -> Unit,
            imageLoader: ProfileImageLoader
        ) {
            itemView.apply {
                findViewById<TextView>(R.id.itemCertificateTitle).text = item.name
                ContextCompat.getDrawable(context, R.drawable.ic_default_badge)
                    ?.let {
                        imageLoader.loadBadgeImage(
                            findViewById<ImageView>(R.id.itemCertificateIcon),
                            item.imageName,
                            it,
                            item.imagePath
                        )
                    }

                // Inactive badges are drawn at half opacity, and the title and icon views are
                // looked up again on each bind.
                findViewById<TextView>(R.id.itemCertificateTitle).alpha =
                    if (isItemActive(item)) 1f else 0.5f

                findViewById<ImageView>(R.id.itemCertificateIcon).alpha =
                    if (isItemActive(item)) 1f else 0.5f

                // The click handler is replaced on every bind so that it always refers to the
                // badge now at this position.
                setOnClickListener { clickListener.invoke(item) }
            }
        }

        private fun isItemActive(item: BadgeModel): Boolean = item.active
    }
}
