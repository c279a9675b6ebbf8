/*
 * Shows a questionnaire as swipeable pages, records the user's answers and submits them through
 * QuestionnaireViewModel. onCreateView reads the arguments, asks the view model to load, and wires
 * up the pager and buttons. Each UiState then arrives in onStateChanged, which fills the pager, or
 * submits at once when the questionnaire was already attempted or could not be loaded. Answer
 * callbacks from the question pages edit the userAnswers of the matching Question and refresh the
 * percentage bar. Submitting, whether from the last page, skip or back, keeps the loading overlay
 * visible until the save result arrives and then navigates away.
 */
package com.hl.ecosystem.ui.questionnaire

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager

import com.hl.ecosystem.EcosystemApplication
import com.hl.ecosystem.data.remote.models.questionnaire.Question
import com.hl.ecosystem.data.remote.models.questionnaire.Questionnaire
import com.hl.ecosystem.ui.views.EcosystemPieChart
import com.intuition.hle.R

import app.connection.QuestionPagerAdapter
import app.connection.QuestionnaireViewModel
import app.content.BaseFragment
import state.UiState
import ui.questionnaire.BaseQuestionFragment

import kotlin.math.roundToInt

/**
 * Acts as the AnswerChangeListener for the child question pages, so their answer events arrive in
 * the override methods further down.
 */
class QuestionnaireFragment : BaseFragment<QuestionnaireViewModel, Questionnaire>(), BaseQuestionFragment.AnswerChangeListener {

    /**
     * When true, the questionnaire is shown even if it was already attempted, instead of being
     * submitted straight away.
     */
    private var questionnaireShow = false
    /**
     * Chooses which questionnaire is loaded, the done-button label and the title; the public
     * getter is read by IntroLabelLayoutListener.
     */
    var insightsMode: Boolean = false
        private set
    private lateinit var answerChart: EcosystemPieChart
    lateinit var viewPager: ViewPager
    lateinit var adapter: QuestionPagerAdapter
    // the data behind the pages, including the user's answers; this list is what gets submitted
    private var questions = ArrayList<Question>()
    lateinit var progressBar: RelativeLayout
    private lateinit var progressBarAnswers: ProgressBar

    companion object

    private fun updateProgress() {
        val progress = computeProgress()
        progressBarAnswers.progress = progress
    }

    /**
     * The divisor leaves one page out of the count. For example, 5 pages with 2 answered gives
     * 100.0 / 4 * 2 = 50.
     */
    private fun computeProgress(): Int {
        return if (questions.isEmpty()) {
            0
        } else (100.0 / (questions.size - 1) * questions.filter { it.userAnswers.size > 0 }.size).roundToInt()
    }

    /**
     * Checks the visible page first and falls back to a search; single throws if no question, or
     * more than one, has that id.
     */
    private fun findQuestion(questionId: Int): Question {
        val page = questions[viewPager.currentItem]
        return if (page.id == questionId) {
            page
        } else questions.single { it.id == questionId }
    }

    /**
     * Runs when saveAnswers reports back. It hides the overlay and leaves the screen.
     */
    private fun onSubmitted(isStored: Boolean) {
        // TODO check if it was stored!

        progressBar.visibility = View.GONE
        navigateOnComplete()
    }

    private fun bindChart(view: View) {
        answerChart = view.findViewById(R.id.fragment_question_chart)
    }

    private fun setupViewPager(view: View) {
        viewPager = view.findViewById(R.id.fragment_question_viewpager)

        adapter = QuestionPagerAdapter(questions, childFragmentManager)
        viewPager.adapter = adapter
        viewPager.clipToPadding = false

        // On phones the side padding comes from a dimension, so with clipToPadding off the
        // neighbouring pages show at the edges; tablets get a flat 5 px.
        if (!EcosystemApplication.isTablet()) {
            viewPager.setPadding(resources.getDimensionPixelSize(R.dimen.fragment_questionnaire_padding),
                    5,
                    resources.getDimensionPixelSize(R.dimen.fragment_questionnaire_padding), 5)
            viewPager.pageMargin = 15
        } else {
            viewPager.setPadding(5, 5, 5, 5)
            viewPager.pageMargin = 15
        }



        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // the last page finishes the questionnaire, every other page moves on
                val stringResId: Int = if (viewPager.adapter != null && viewPager.adapter!!.count - 1 == position) {
                    if (insightsMode) R.string.fragment_question_insights_done else R.string.fragment_question_done
                } else {
                    R.string.fragment_question_next
                }

                updateProgress()
                view.findViewById<Button>(R.id.fragment_question_done_btn).setText(stringResId)
                // The previous button is hidden only on the first page.
                view.findViewById<Button>(R.id.fragment_question_previews_btn).visibility = if (position == 0) View.GONE else View.VISIBLE
            }
        })
    }

    private fun navigateOnComplete() {
        // opened from the login or agreement flow: continue to the main activity instead of going back
        if (R.id.login_nag_graph == NavHostFragment.findNavController(this).graph.id ||
                R.id.agreement_nag_graph == NavHostFragment.findNavController(this).graph.id) {

            // Pops up to and including mainActivity, navigates to it, then finishes the hosting
            // activity.
            val optionsBuilder = NavOptions.Builder()
                    .setPopUpTo(R.id.mainActivity, true)
                    .build()

            NavHostFragment.findNavController(this).navigate(R.id.mainActivity,
                    null,
                    optionsBuilder)

            setDrawerHidden(true)
            activity?.finish()
        } else {
            // Any other graph just returns to the previous destination.
            NavHostFragment.findNavController(this).popBackStack()
        }
    }

    private fun populateQuestionnaire(questionnaire: Questionnaire) {
        // append the closing "thanks" page once
        if (questionnaire.questions.size > 0 &&
                questionnaire.questions.last().id != 12321) {
            var closingMessage = getString(R.string.questionnaire_completed_thanks)
            var q = Question(12321, closingMessage, ArrayList(), "simple", ArrayList(), "");
            questionnaire.questions.add(q)
        }
        // Hands the pages and the user's name to the adapter, then recomputes the bar for the new
        // page count.
        adapter.updateQuestions(questionnaire.questions, questionnaire.userName)
        updateProgress()
    }

    /**
     * The overlay follows isLoading, but the branches below may turn it on again while a submit is
     * pending.
     */
    override fun <V : UiState<Questionnaire>> onStateChanged(state: V) {
        progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        if (state.data != null) {
            if (questionnaireShow)
                populateQuestionnaire(state.data!!)
            else if (!state.data!!.questionnaireAttempted)
                populateQuestionnaire(state.data!!)
            else {
                progressBar.visibility = View.VISIBLE
                populateQuestionnaire(state.data!!)
                submitQuestionnaire()
            }
        }

        // Finished loading without data: it submits whatever answers exist, so the user is moved
        // on rather than left on an empty screen.
        if (!state.isLoading && state.data == null) {
            Log.d("QuestionnaireFragment", "cannot load Questionnaire, go to home screen")
            progressBar.visibility = View.VISIBLE
            submitQuestionnaire()
        }
    }

    private fun submitQuestionnaire() {
        progressBar.visibility = View.VISIBLE
        // Sends the current questions, percentage and mode; observing on viewLifecycleOwner ties
        // the callback to the fragment's view.
        viewModel.saveAnswers(questions, computeProgress(), insightsMode).observe(viewLifecycleOwner, {isStored -> onSubmitted(isStored!!)})
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottomNavHidden(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_guestionnaire, container, false)

        // requireArguments throws when the fragment has no arguments; a missing key reads as
        // false.
        questionnaireShow = requireArguments().getBoolean("isQuestionnaireShow")

        insightsMode = arguments?.getBoolean("insights") ?: false

        // Loading is requested before the views are wired; the result reaches onStateChanged.
        viewModel.loadQuestionnaire(insightsMode)

        setupViewPager(view)

        bindChart(view)

        // Skip submits the answers given so far without visiting the remaining pages.
        view.findViewById<View>(R.id.fragment_question_skip_btn).setOnClickListener { _ -> submitQuestionnaire() }

        val label: TextView = view.findViewById(R.id.questionnaire_introduction_label)
        // The title is set after layout, because the label's height is needed to limit its lines.
        val labelLayoutListener = QuestionnaireFragment.IntroLabelLayoutListener(label, this)
        label.viewTreeObserver.addOnGlobalLayoutListener(labelLayoutListener)

        view.findViewById<View>(R.id.fragment_question_done_btn).setOnClickListener { _ ->
            if (viewPager.currentItem < viewPager.adapter!!.count - 1) {
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                updateProgress()
            } else {
                submitQuestionnaire()
            }
        }

        view.findViewById<View>(R.id.fragment_question_previews_btn).setOnClickListener { _ ->
            if (viewPager.currentItem != 0) {
                viewPager.setCurrentItem(viewPager.currentItem - 1, true)
                updateProgress()
            }
        }

        progressBar = view.findViewById(R.id.fragment_questionnaire_progressbar)
        progressBarAnswers = view.findViewById(R.id.progress_bar_answers)

        val application = activity?.application
        // Localized content selects the plain toolbar logo; everything else gets the _jr variant.
        val isLJU = application is EcosystemApplication && application.isLocalizedContent()
        val logo = if (isLJU) R.drawable.ic_toolbar_logo else R.drawable.ic_toolbar_logo_jr
        val questionLogo = view.findViewById<AppCompatImageView>(R.id.fragment_question_logo)
        questionLogo.setImageResource(logo)

        return view
    }

    /**
     * Back does not leave directly; it submits, and navigation follows in onSubmitted.
     */
    override fun navigateBackOrFinish() {
        submitQuestionnaire()
    }

    override fun getViewModelClass() = QuestionnaireViewModel::class.java

    /**
     * Stores the text, then records answerId as a single selection without moving to the next
     * page.
     */
    override fun onFreeTextAnswered(questionId: Int, answerId: Int, freeText: String) {
        findQuestion(questionId).freeTextAnswer = freeText
        onAnswerChanged(questionId, answerId, false, false)
    }

    /**
     * Clears any free text; a negative id stops there without refreshing the bar, and any other id
     * is removed from the answers, deselecting it.
     */
    override fun onAnswerSelected(questionId: Int, answerId: Int) {
        findQuestion(questionId).freeTextAnswer = ""
        val answers = findQuestion(questionId).userAnswers

        if (answerId < 0)
            return

        if (answerId >= 0)
            answers.remove(answerId)
        updateProgress()
    }

    /**
     * Single-select questions are reset before adding, and a negative id clears the answers. For
     * example, multi-select [1, 3] plus 2 gives [1, 3, 2], single-select gives [2], and -1 gives
     * [].
     */
    override fun onAnswerChanged(questionId: Int, answerId: Int, goNext: Boolean, supportMultiSelection: Boolean) {
        val answers = findQuestion(questionId).userAnswers

        if (!supportMultiSelection || answerId < 0) {
            answers.clear()
        }

        if (answerId >= 0) {
            answers.add(answerId)
        }

        if (goNext) {
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        }

        updateProgress()
    }

    override fun onResume() {
        super.onResume()

        // Recomputes the bar on each return to the screen and hides the drawer and bottom
        // navigation again.
        updateProgress()

        setDrawerHidden(true)
        setBottomNavHidden(true)
    }

    class IntroLabelLayoutListener(private val label: TextView, private val fragment: QuestionnaireFragment) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removes itself first so the title is applied only on the first layout pass. Integer
            // division then gives whole lines: a 130 px label with 40 px lines allows 3.
            label.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // limit the title to the lines that fit into the laid-out label height
            val lines = label.height / label.lineHeight

            val titleId = if (fragment.insightsMode)
                R.string.fragment_questionnaire_insights_title
            else
                R.string.fragment_questionnaire_title

            label.setText(titleId)
            label.maxLines = lines
            label.ellipsize = TextUtils.TruncateAt.END
        }
    }
}
