/*
 * Shows a single free-text question. The factory packs the question and user name into arguments,
 * bindViews wires the input and label, and bindQuestion fills them. Every edit goes straight to
 * the base class, as text or, when the field is empty, as a bare selection of the question's first
 * answer. Views must be bound before the question, since binding dereferences them with !!.
 */
package ui.questionnaire

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hl.ecosystem.data.remote.models.questionnaire.Question
import com.intuition.hle.R

class FreeTextQuestionFragment: BaseQuestionFragment() {

    override fun getLayoutRes(): Int =
        R.layout.fragment_guestionnaire_free_text

    companion object FreeTextFragmentFactory {
        /**
         * The "user_name" key must match the one read back in bindQuestion.
         */
        fun newInstance(data:Question, userName:String):Fragment {
            val fragment = FreeTextQuestionFragment()
            val args = Bundle()
            args.putParcelable("data",data)
            args.putString("user_name", userName)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var userName:String
    private var answerId=0
    private var answerInput: EditText? = null
    private var nameLabel: TextView? = null

    private fun hideKeyboard(view: View?) {
        val inputMethodManager = requireActivity().getSystemService(
                Activity.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
                requireView().windowToken,
                0
        )
    }

    override fun bindQuestion(question: Question) {
        // Read before calling super, so userName is set before the base binding runs; a missing
        // argument gives an empty name.
        userName = requireArguments().getString("user_name","")
        super.bindQuestion(question)
        // Takes the first answer's id; a question with no answers throws here.
        answerId = question.answers[0].id
        nameLabel!!.text =resources.getString(R.string.fragment_question_free_text_name, userName)
        // The watcher is already attached, so this setText fires onTextChanged and resubmits the
        // saved answer.
        answerInput!!.setText(question.freeTextAnswer)
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        answerInput = view.findViewById(R.id.question_freetext_answer)
        answerInput!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int) {
            }

            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int) {
                // Clearing the field falls back to submitting the answer id alone instead of empty
                // text.
                if (TextUtils.isEmpty(answerInput!!.text.toString())) {
                    submitSelection(answerId)
                } else {
                    submitFreeText(answerId, answerInput!!.text.toString())
                }
            }
        });
        nameLabel = view.findViewById(R.id.question_input_label)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(answerInput)
    }

    override fun supportsMultiSelection(): Boolean =
        false
}
