/*
 * Shows a question with its first two answers as toggle buttons that act as a single choice. The
 * base class calls bindViews before bindQuestion, so answersContainer is already found when the
 * buttons are built. Each click flips that button's selection and reports its answer id, or -1
 * when it was deselected, without moving to the next question. It then clears every other button
 * held in the buttons list.
 */
package ui.questionnaire

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.hl.ecosystem.data.remote.models.questionnaire.Question
import com.intuition.hle.R

class AskQuestionFragment : BaseQuestionFragment() {

    companion object {
        fun create(data: Question): Fragment {
            val fragment = AskQuestionFragment()

            val bundle = Bundle()
            bundle.putParcelable("data", data)
            fragment.arguments = bundle

            return fragment
        }
    }

    private var answersContainer: LinearLayout? = null
    /**
     * Keeps every answer button created, so a click can clear the others by comparing view ids.
     */
    private val buttons = ArrayList<Button>()

    override fun getLayoutRes(): Int {
        return R.layout.fragment_guestionnaire_ask
    }

    override fun supportsMultiSelection(): Boolean {
        return false
    }

    private fun deselectOtherButtons(buttonSelected: Button) {
        buttons.filterNot { it.id == buttonSelected.id }.forEach { it.isSelected = false }
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        answersContainer = view.findViewById(R.id.answers_container)
    }

    override fun bindQuestion(question: Question) {
        super.bindQuestion(question)

        // Only the first two answers are shown, and subList throws if the question has fewer than
        // two.
        question.answers.subList(0, 2).forEachIndexed { i, answer ->
            val container = LinearLayout(context)
            val containerParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            containerParams.weight = 1f
            container.layoutParams = containerParams
            container.gravity = Gravity.CENTER

            val button = Button(context)
            button.setOnClickListener {
                button.isSelected = !button.isSelected
                // The tag holds the answer id set below; -1 tells the base class to remove the
                // selection.
                val answerId = if (button.isSelected) button.tag as Int else -1
                submitAnswer(answerId, false)

                deselectOtherButtons(button)
            }

            // Restores an answer saved earlier; setting it here fires no click, so nothing is
            // submitted.
            button.isSelected = question.userAnswers.contains(answer.id)

            container.addView(button)
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            button.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.fragment_ask_btn_text_color))
            button.setBackgroundResource(R.drawable.fragment_ask_btn_selector)
            button.text = answer.content
            button.tag = answer.id
            // Using the index as the id is what deselectOtherButtons compares on. For example,
            // clicking the button with id 1 clears the button with id 0.
            button.id = i

            answersContainer!!.addView(container)
            buttons.add(button)
        }
    }
}
