/*
 * Shows a question's answers in a NumberPicker with a blank entry in the first slot. Picker
 * positions are shifted by one from answer indexes: value 0 is the blank, and value n is
 * answers[n-1]. Picking an answer submits it without moving on. Going back to the blank calls
 * submitSelection instead.
 */
package ui.questionnaire

import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import com.hl.ecosystem.data.remote.models.questionnaire.Answer
import com.hl.ecosystem.data.remote.models.questionnaire.Question
import com.intuition.hle.R

class DropdownQuestionFragment : BaseQuestionFragment() {

    companion object {
        fun create(data: Question): Fragment {
            val fragment = DropdownQuestionFragment()

            val bundle = Bundle()
            bundle.putParcelable("data", data)
            fragment.arguments = bundle

            return fragment
        }
    }

    private var answersPicker: NumberPicker? = null

    private fun buildDisplayedValues(answers: ArrayList<Answer>): Array<String> {
        // first entry is a blank placeholder
        val values = arrayListOf(" ")

        values.addAll(answers.map { it.content });

        return values.toTypedArray()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_guestionnaire_dropdown
    }

    override fun supportsMultiSelection(): Boolean {
        return false
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        answersPicker = view.findViewById(R.id.answers_picker)
    }

    /**
     * The picker starts at 0 (the blank), because no saved answer is restored here.
     */
    override fun bindQuestion(question: Question) {
        super.bindQuestion(question)

        answersPicker!!.minValue = 0
        // maxValue equals the answer count because of the leading blank. With 3 answers, the
        // picker runs from 0 to 3 and shows 4 entries.
        answersPicker!!.maxValue = question.answers.size
        // Wrapping is turned off, so scrolling past the last answer never lands back on the blank.
        answersPicker!!.wrapSelectorWheel = false
        answersPicker!!.displayedValues = buildDisplayedValues(question.answers)
        answersPicker!!.setOnValueChangedListener { picker, oldVal, newVal ->
            if (newVal == 0) {
                // The blank slot reports the first answer's id through submitSelection rather than
                // an answer id of -1.
                submitSelection(question.answers[0].id)
            } else {
                // For example, newVal 2 submits answers[1].id.
                submitAnswer(question.answers[newVal - 1].id, false)
            }
        }
    }
}
