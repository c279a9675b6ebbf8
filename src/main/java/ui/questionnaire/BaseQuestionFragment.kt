/*
 * Base for questionnaire screens that each show one Question, read from the "data" argument.
 * onCreateView inflates the layout chosen by the subclass and then calls bindViews and
 * bindQuestion in that order. Overrides of bindQuestion can therefore use any views found in
 * bindViews. Subclasses report input only through the protected submit methods, which add the
 * question id and forward it to the parent fragment when that parent implements
 * AnswerChangeListener.
 */
package ui.questionnaire

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.hl.ecosystem.data.remote.models.questionnaire.Question
import com.intuition.hle.R

abstract class BaseQuestionFragment : Fragment() {
    interface AnswerChangeListener {
        fun onAnswerChanged(questionId: Int, answerId: Int, goNext: Boolean, supportMultiSelection: Boolean)
        fun onAnswerSelected(questionId: Int, answerId: Int)
        fun onFreeTextAnswered(questionId: Int, answerId: Int, freeText: String)
    }

    private lateinit var rootView: View
    private lateinit var question: Question
    private lateinit var questionTextView: TextView
    /**
     * Set in onAttach only when the parent fragment is a listener; if it is not, any submit call
     * throws because this lateinit was never set.
     */
    private lateinit var answerChangeListener: AnswerChangeListener

    @LayoutRes
    protected abstract fun getLayoutRes(): Int

    protected open fun bindViews(view: View) {
        questionTextView = view.findViewById(R.id.question_title)
    }

    protected open fun bindQuestion(question: Question) {
        questionTextView.text = question.question
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is AnswerChangeListener) {
            answerChangeListener = parentFragment as AnswerChangeListener;
        }
    }

    protected abstract fun supportsMultiSelection(): Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The factories in the subclasses store the Question under "data"; a missing value throws
        // here.
        question = requireArguments().getParcelable("data")!!

        // The root is cast to ViewGroup, so each subclass layout must have a ViewGroup at its
        // root.
        rootView = inflater.inflate(getLayoutRes(), container, false) as ViewGroup
        rootView!!.setBackgroundColor(Color.WHITE)
        rootView!!.elevation = 8f

        // Views must be found before the question is bound, because bindQuestion writes into them.
        bindViews(rootView)
        bindQuestion(question)

        return rootView
    }

    protected fun submitFreeText(answerId: Int, freeText: String) {
        answerChangeListener.onFreeTextAnswered(question.id, answerId, freeText)
    }

    /**
     * submit an answer or remove answer selection ( if [answerId] = -1 )
     */
    protected fun submitAnswer(answerId: Int, goNext: Boolean) {
        // Sends the subclass's supportsMultiSelection value along with each change.
        answerChangeListener.onAnswerChanged(question.id, answerId, goNext, supportsMultiSelection())
    }

    /**
     * submit selection made by the user
     */
    protected fun submitSelection(answerId: Int) {
        answerChangeListener.onAnswerSelected(question.id, answerId);
    }
}
