/*
 * Lists share targets as package name strings and uses PackageManager to show each one's app label
 * and icon. The marker string "copy_custom_action" instead shows a copy label and a black-tinted
 * copy icon. Tapping a row passes the raw string back to clickListener.
 */
package app.contentdetail

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.intuition.hle.R

class ShareIntentAdapter(private val clickListener: (String) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<String> = emptyList()

    fun submitItems(newItems: List<String>) {
        // The whole list is replaced and every row is rebound, since no diff is computed.
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only this adapter's own holder type is bound, because onCreateViewHolder never creates
        // any other type.
        if (holder is ShareIntentViewHolder) {
            holder.bind(items[position], clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_share_intent, parent, false)
        return ShareIntentViewHolder(view)
    }

    private class ShareIntentViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
        fun bind(item: String, clickListener: (String) -> Unit) = with(itemView) {
            itemView.findViewById<TextView>(R.id.titleShareIntent).text =
                if (item == "copy_custom_action")
                // Outside the copy marker, the label comes from the installed app's application
                // info.
                itemView.context.getString(R.string.share_dialog_copy_action)
            else {
                    val packageManager = itemView.context.packageManager
                    // Falls back to the package name if the package is no longer installed when
                    // the row binds.
                    try {
                        val appInfo = packageManager.getApplicationInfo(item, 0)
                        packageManager.getApplicationLabel(appInfo)
                    } catch (e: PackageManager.NameNotFoundException) {
                        item
                    }
                }


            itemView.findViewById<ImageView>(R.id.iconShareIntent)
                    .setImageDrawable(try {
                        // A missing package leaves the icon empty instead of failing the bind.
                        iconFor(itemView.context, item)
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    })

            // The listener gets the package name or the marker unchanged, and
            // ContentDetailViewModel.shareContent tells the copy action apart from the others by
            // that same string.
            itemView.setOnClickListener { clickListener(item) }
        }

        @Throws(PackageManager.NameNotFoundException::class)
        fun iconFor(context: Context, item: String) : Drawable? {
            // This throws NameNotFoundException for an uninstalled package, so callers have to
            // catch it as bind does.
            return if (item == "copy_custom_action") {
                ContextCompat.getDrawable(context, R.drawable.copy)?.apply { setTint(Color.BLACK) }
            }
                 else context.packageManager.getApplicationIcon(item)
        }
    }
}
