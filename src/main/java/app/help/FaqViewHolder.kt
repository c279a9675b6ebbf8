/*
 * Binds one expandable FAQ row. Tapping the frame toggles the answer, and expand and collapse
 * restyle the title colour, background and icon. Both then report the new state and the adapter
 * position to the VisibilityListener. The adapter calls the same methods while binding, so the
 * listener hears about every bind as well as every tap.
 */
package app.help

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.intuition.hle.R

class FaqViewHolder(private val view: View,
                    private val visibilitySaver: VisibilityListener):
    RecyclerView.ViewHolder(view){

    interface VisibilityListener{
        fun onVisibilityChanged(pos:Int, visibile:Boolean)
    }

    private val container = view
    private val holder:RelativeLayout = view.findViewById(R.id.help_extend_fragment_holder)
    private val holderFrame:RelativeLayout = view.findViewById(R.id.help_extend_fragment_holder_frame)
    var titleView:TextView = view.findViewById(R.id.help_extend_fragment_item)
    var subtitleView:TextView = view.findViewById(R.id.help_extend_fragment_item_sub)
    private val iconView:ImageView = view.findViewById(R.id.help_extend_fragment_item_icon)

    init {
        holderFrame.setOnClickListener {
            if(subtitleView.visibility == View.VISIBLE){
                collapse()
            }else if(subtitleView.visibility == View.GONE){
                expand()
            }
        }

    }

    fun collapse(){
        subtitleView.visibility = View.GONE
        titleView.setTextColor(ContextCompat.getColor(container.context,R.color.black))
        holder.setBackgroundColor(ContextCompat.getColor(container.context,R.color.white))
        iconView.setImageResource(R.drawable.plus)
        // Reporting here keeps the adapter's stored flag equal to what the row shows after a tap.
        visibilitySaver.onVisibilityChanged(adapterPosition,false)
    }

    fun expand(){
        subtitleView.visibility = View.VISIBLE
        titleView.setTextColor(ContextCompat.getColor(container.context,R.color.greenColor))
        holder.setBackgroundColor(ContextCompat.getColor(container.context,R.color.help_screen_item_back))
        iconView.setImageResource(R.drawable.minus)
        visibilitySaver.onVisibilityChanged(adapterPosition,true)
    }
}
