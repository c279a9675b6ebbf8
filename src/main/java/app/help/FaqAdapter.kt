/*
 * Shows question/answer pairs from a flat string list as expandable rows and tracks whether each
 * row is expanded. submitData replaces the strings and flags, then redraws. View holders report
 * taps back through onVisibilityChanged, and visibility exposes the flags so they can be saved and
 * passed back in later.
 */
package app.help

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.repository.AppUtils
import com.intuition.hle.R

class FaqAdapter: RecyclerView.Adapter<FaqViewHolder>(),
        FaqViewHolder.VisibilityListener{

    private var qaPairs = listOf<String>()
    private lateinit var visible: ArrayList<Boolean>

    /**
     * Before the first submitData this returns an empty list instead of touching the uninitialised
     * list.
     */
    val visibility:  List<Boolean> get() { return if (::visible.isInitialized) visible else listOf()}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_help_expand,parent,false)
        return FaqViewHolder(
            view,this)
    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        holder.apply {
            // Row 1 reads strings 2 and 3: the even index is the title and the next odd index the
            // subtitle.
            titleView.text = AppUtils.toSpanned(qaPairs[(position*2)])
            subtitleView.text = AppUtils.toSpanned(qaPairs[(position*2)+1])
            if(visible[position]){
                expand()
            }else{
                collapse()
            }
        }
    }

    override fun getItemCount(): Int = qaPairs.size/2

    fun submitData(strings:List<String>,vis:List<Boolean>){
        qaPairs = strings
        if(vis.isEmpty()){
            visible = arrayListOf()
            qaPairs.indices.forEach { _ ->
                visible.add(false) }
        }else{
            visible = ArrayList(vis)
        }
        notifyDataSetChanged()
    }

    override fun onVisibilityChanged(pos: Int, visibile: Boolean){
        visible[pos] = visibile
    }
}
