/*
 * List adapter that shows each CertificateAward as a row with its title and date; tapping a row
 * passes that award to the listener given at construction.
 */
package profile.awards.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.content2.CertificateAward
import com.intuition.hle.R
import app.base.BaseListAdapter
import app.base.BaseViewHolder

class AwardAdapter(private val clickListener: (CertificateAward) -> Unit) :
    BaseListAdapter<CertificateAward, AwardAdapter.AwardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AwardViewHolder {
        // Inflated with the parent's layout params but not attached; the list attaches the row
        // itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_profile_certificate_award, parent, false)
        return AwardViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AwardViewHolder, position: Int) {
        holder.bindItem(items[position], clickListener)
    }

    class AwardViewHolder(view: View) : BaseViewHolder<CertificateAward>(view) {
        fun bindItem(item: CertificateAward, clickListener: (CertificateAward) -> Unit) {
            itemView.findViewById<TextView>(R.id.itemCertificateTitle).text = item.title
            itemView.findViewById<TextView>(R.id.itemCertificateDate).text = item.date
            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener {
                clickListener(item)
            }
        }
    }
}
