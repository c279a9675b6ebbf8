/*
 * Binds one agreement model to its row views: its name, a formatted version-and-date line, HTML
 * label text whose links go to onLinkClicked, and a checkbox. Toggling the checkbox writes the
 * answer into the model itself and then calls onChangeListener, so the owner reads answers from
 * the shared models.
 */
package agreement.ui

import agreement.AgreementModel
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.hl.ecosystem.ui.views.HtmlSpannableTextView
import com.intuition.hle.R

/**
 * ViewHolder for agreement item layout
 */
open class AgreementViewHolder(view: View,
                          private val onLinkClicked:(String)->Unit,
                          private val onChangeListener:()->Unit
) :
    RecyclerView.ViewHolder(view) {

    private val titleView: TextView = view.findViewById(R.id.agreement_title)
    private  val versionView:TextView = view.findViewById(R.id.agreement_version)
    private  val labelView:HtmlSpannableTextView = view.findViewById(R.id.agreement_label)
    private  val checkBox:AppCompatCheckBox = view.findViewById(R.id.agreement_checkbox)

    open fun bind(item: AgreementModel) {
       getTitleView().text = item.name
        // The format string receives the version and then the date as its two arguments.
        getVersionView().text =itemView.resources.getString(R.string.item_agreement_version_text,item.version,item.date)

        getLabelView().setHtmlText(item.template,onLinkClicked)

        // Detach the old listener first: on a recycled row, setting isChecked would otherwise fire
        // the previous item's listener and overwrite that model's answer.
        this.checkBox.setOnCheckedChangeListener(null)
        this.checkBox.isChecked = item.isAnswered

        this.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(item,buttonView,isChecked)
        }
    }

    private fun onCheckedChanged(item: AgreementModel,button:CompoundButton,isChecked:Boolean){
        item.isAnswered = isChecked
        onChangeListener()
    }

    fun getLabelView(): HtmlSpannableTextView {
        return labelView
    }

    fun getOnLinkClicked(): (String) -> Unit {
        return onLinkClicked
    }

    fun getTitleView(): TextView {
        return titleView
    }

    fun getVersionView(): TextView {
        return versionView
    }
}
