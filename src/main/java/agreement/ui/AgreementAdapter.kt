/*
 * Shows a list of agreement models in a RecyclerView, each row bound by an AgreementViewHolder
 * that receives the link and change callbacks. The whole list is replaced through setItems.
 * Holders write checkbox changes back into the models themselves, so allAccepted reads the current
 * answers without any copy.
 */
package agreement.ui

import agreement.AgreementModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.intuition.hle.R

/**
 * Adapter for the list of agreements.
 */
class AgreementAdapter(
    private val onLinkClicked:(String)->Unit,
    private val onChangeListener:()->Unit
) : RecyclerView.Adapter<AgreementViewHolder>() {

    private var items: List<AgreementModel> = listOf()

    fun setItems(newItems: List<AgreementModel>) {
        items = newItems
        notifyDataSetChanged()
    }

    fun getItem(position: Int): AgreementModel {
        return items[position]
    }

    fun getItems() = items

    /**
     * True only when every model is answered; an empty list also gives true.
     */
    fun allAccepted():Boolean{
        return items.all {
            it.isAnswered
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgreementViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context);
        val binding = layoutInflater.inflate(R.layout.item_agreement_layout,parent,false)
        return AgreementViewHolder(binding,onLinkClicked,onChangeListener)
    }

    override fun onBindViewHolder(holder: AgreementViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
