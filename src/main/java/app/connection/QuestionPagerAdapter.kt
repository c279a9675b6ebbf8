/*
 * Supplies one question fragment per pager page, picking the fragment class from each question's
 * type string. The list passed to the constructor is the adapter's own backing list, and
 * updateQuestions refills it in place. updateQuestions must run before any "freetext" page is
 * built, because that fragment reads the late-initialized user name.
 */
package app.connection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.hl.ecosystem.data.remote.models.questionnaire.Question
import ui.questionnaire.AskQuestionFragment
import ui.questionnaire.DropdownQuestionFragment
import ui.questionnaire.FreeTextQuestionFragment
import ui.questionnaire.RadioMultiQuestionFragment
import ui.questionnaire.RadioQuestionFragment
import ui.questionnaire.SimpleQuestionFragment

class QuestionPagerAdapter(private val questions: ArrayList<Question>, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Only updateQuestions sets this, so building a "freetext" page before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userName: String

    override fun getCount() = questions.size

    override fun getItem(position: Int): Fragment {
        val question = questions[position]
        // Types not listed, including null, fall back to the single-choice radio fragment, as
        // "radiobutton" does.
        return when (question.type) {
            "freetext" -> {
                val fragment = FreeTextQuestionFragment.newInstance(question, userName)
                fragment
            }
            "simple" -> SimpleQuestionFragment.newInstance(question)
            "dropdown" -> DropdownQuestionFragment.create(question)
            "radiobutton" -> RadioQuestionFragment.create(question)
            "confirm" -> AskQuestionFragment.create(question)
            "checkbox" -> RadioMultiQuestionFragment.create(question)
            else -> RadioQuestionFragment.create(question)
        }
    }

    fun updateQuestions(questions: ArrayList<Question>, userName: String) {
        this.userName = userName
        this.questions.clear()
        this.questions.addAll(questions)
        // Makes the pager query getCount again and rebuild its pages from the refilled list.
        notifyDataSetChanged()
    }

}
