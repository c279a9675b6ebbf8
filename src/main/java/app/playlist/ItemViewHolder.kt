/*
 * A plain RecyclerView holder base, extended by the add-to-playlist row holder.
 */
package app.playlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
