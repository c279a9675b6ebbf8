/*
 * Shows each answer as a ToggleableRadioButton for a single-choice question. Subclasses can change
 * where the options go by overriding addOption. bindQuestion builds one button per answer, tags it
 * with the answer id, and restores earlier answers before attaching its listener. Checking a
 * button submits its answer, and unchecking it passes the id to submitSelection. When the
 * RadioGroup reports no checked button, -1 is submitted to clear the choice.
 */
package ui.questionnaire

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.hl.ecosystem.data.remote.models.questionnaire.Question
import com.hl.ecosystem.ui.questionnaire.ToggleableRadioButton
import com.intuition.hle.R

open class RadioQuestionFragment : BaseQuestionFragment() {

    companion object {
        fun create(data: Question): Fragment {
            val fragment = RadioQuestionFragment()

            val bundle = Bundle()
            bundle.putParcelable("data", data)
            fragment.arguments = bundle

            return fragment
        }
    }

    private val radioButtons = ArrayList<RadioButton>()
    private var radioGroup: RadioGroup? = null

    override fun getLayoutRes(): Int {
        return R.layout.fragment_guestionnaire_radio
    }

    override fun supportsMultiSelection(): Boolean {
        return false
    }

    override fun bindViews(view: View) {
        super.bindViews(view)

        radioGroup = view.findViewById(R.id.radioGroup)
        // Safe-call because a subclass layout may lack a view with this id.
        radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId < 0) {
                submitAnswer(-1, false)
            }
        }
    }

    protected open fun addOption(view: ToggleableRadioButton) {
        radioGroup!!.addView(view)
    }

    /**
     * answerId comes from the button's tag, which holds the answer id and not the view id.
     */
    private fun onRadioChecked(answerId: Int, isChecked: Boolean) {
        if (isChecked) {
            submitAnswer(answerId, false)
        } else {
            submitSelection(answerId)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun bindQuestion(question: Question) {
        super.bindQuestion(question)

        // A single state and color pair: enabled buttons get the selected-indicator tint.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled))
        val colors = intArrayOf(ContextCompat.getColor(requireContext(), R.color.questionnaire_selected_indicator))
        val csl = ColorStateList(states, colors)

        question.answers.forEachIndexed { i, answer ->
            val button = ToggleableRadioButton(requireContext())
            // The index becomes the view id, so ids stay distinct within the group, which
            // RadioGroup uses to track the checked button.
            button.id = i
            button.text = answer.content
            button.tag = answer.id
            button.supportButtonTintList = csl
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            button.setTextColor(Color.parseColor("#4a4a4a"))
            button.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Set before the change listener is attached, so restoring a saved answer submits
            // nothing.
            button.isChecked = question.userAnswers.contains(answer.id)

            addOption(button)
            radioButtons.add(button)

            button.setOnCheckedChangeListener { buttonView, isChecked -> onRadioChecked(buttonView.tag as Int, isChecked) }
        }
    }
}
