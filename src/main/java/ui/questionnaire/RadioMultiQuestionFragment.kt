/*
 * Reuses the single-choice radio screen for questions that allow several answers. It reports
 * multi-selection support and uses its own layout. Options go into a plain LinearLayout rather
 * than the RadioGroup, so the group's rule that only one button is checked does not apply. The
 * button building, tagging and submit logic all come from the parent class.
 */
package ui.questionnaire

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.hl.ecosystem.data.remote.models.questionnaire.Question
import com.hl.ecosystem.ui.questionnaire.ToggleableRadioButton
import com.intuition.hle.R

class RadioMultiQuestionFragment : RadioQuestionFragment() {

    companion object {
        fun create(data: Question): Fragment {
            val fragment = RadioMultiQuestionFragment()

            val bundle = Bundle()
            bundle.putParcelable("data", data)
            fragment.arguments = bundle

            return fragment
        }
    }

    private lateinit var radioContainer: LinearLayout

    override fun getLayoutRes(): Int {
        return R.layout.fragment_guestionnaire_radio_multi
    }

    override fun supportsMultiSelection(): Boolean {
        return true
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        radioContainer = view.findViewById(R.id.radio_container)
    }

    /**
     * The inherited bindQuestion calls this for each option, so overriding it only changes where
     * the options are placed.
     */
    override fun addOption(view: ToggleableRadioButton) {
        radioContainer.addView(view)
    }
}
