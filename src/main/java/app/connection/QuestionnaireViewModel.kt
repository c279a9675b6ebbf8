/*
 * Loads a questionnaire from the download source and turns each resource update into a
 * QuestionnaireState on the base class's liveData. It also saves answers. loadQuestionnaire
 * attaches one observer with observeForever, and onCleared detaches it from the last LiveData
 * stored. On success the profile's first name is stamped onto the questionnaire, and every
 * question gets a non-null answer list.
 */
package app.connection

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.base.BaseViewModel
import app.domain.profile.UserProfileManager
import metadata.DownloadMetadataSource
import state.UiState
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.remote.models.questionnaire.Question
import com.hl.ecosystem.data.remote.models.questionnaire.Questionnaire

open class QuestionnaireViewModel(open val userProfileUsecase: UserProfileManager, open val questionnaireUsecase: DownloadMetadataSource) :
    BaseViewModel<Questionnaire>() {

    /**
     * Kept as a single instance so onCleared can remove exactly the observer that was added.
     */
    private val observer = Observer<Resource<Questionnaire>> {
        handleQuestionnaireResult(it)
    }
    private var questionnaireLiveData : LiveData<Resource<Questionnaire>>? = null

    override fun onCleared() {
        super.onCleared()
        questionnaireLiveData?.removeObserver(observer)
    }
    override fun createState(): UiState<Questionnaire> = QuestionnaireState()

    override fun refresh() {

    }

    open fun loadQuestionnaire(insights: Boolean) {
        questionnaireLiveData = questionnaireUsecase.getQuestionnaire(insights)
        questionnaireLiveData!!.observeForever(observer)
    }

    open fun saveAnswers(
        questions: ArrayList<Question>,
        percentageComplete: Int,
        isInsightsAnswers: Boolean
    ): LiveData<Boolean> {
        // With no profile loaded, the percentage is not stored, but the answers are still sent
        // below. Insights answers never touch the profile.
        userProfileUsecase.userProfile?.apply {
            if (!isInsightsAnswers) {
                questionnaireComplete = percentageComplete
                userProfileUsecase.saveProfile(this)
            }
        }

        return questionnaireUsecase.saveQuestionnaireAnswers(questions, isInsightsAnswers)
    }

    private fun handleQuestionnaireResult(resource: Resource<Questionnaire>) {
        val profile = userProfileUsecase.userProfile
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                resource.data?.apply {
                    // Assumes a loaded profile whenever a success arrives; a null profile throws
                    // here.
                    userName = profile!!.firstName
                    resource.data!!.questions.forEach {
                        // Null or empty answer lists become a fresh ArrayList, so later code can
                        // add answers without null checks.
                        if (it.userAnswers.isNullOrEmpty()) {
                            it.userAnswers = ArrayList()
                        }
                    }
                }

                // A success with no data still leaves the loading state: it shows an empty
                // questionnaire carrying the user's first name.
                liveData.value = QuestionnaireState(
                    resource.data ?: Questionnaire(
                        listOf<Question>().toCollection(
                            ArrayList()
                        ), userName = profile!!.firstName
                    ),
                    false
                )
            }

            Resource.Status.ERROR -> {
                // On error the data is dropped and loading stops, so the screen shows an empty
                // state rather than a spinner.
                liveData.value = QuestionnaireState(null, false)
            }
            else -> {
                // Other statuses, such as loading, show any partial data that came with them,
                // still flagged as loading.
                liveData.value = QuestionnaireState(resource.data, true)
            }
        }
    }
}
