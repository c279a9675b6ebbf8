/*
 * Shows a question that allows one answer and no free text. The factory stores only the question
 * under the "data" argument, and everything except the layout comes from BaseQuestionFragment.
 */
package ui.questionnaire

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.hl.ecosystem.data.remote.models.questionnaire.Question
import com.intuition.hle.R

class SimpleQuestionFragment: BaseQuestionFragment(){

    override fun getLayoutRes(): Int =
        R.layout.fragment_guestionnaire_simple

    companion object SimpleFragmentFactory {
        fun newInstance(data:Question):Fragment {
            val fragment = SimpleQuestionFragment()
            val args = Bundle()
            args.putParcelable("data",data)
            fragment.arguments = args
            return fragment
        }
    }

    override fun supportsMultiSelection(): Boolean =
        false
}
