/*
 * Holds one SkeletonLayout placeholder row for SkeletonAdapter; it binds nothing.
 */
package app.skeleton

import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.SkeletonLayout

class SkeletonViewHolder(itemView: SkeletonLayout) : RecyclerView.ViewHolder(itemView)
