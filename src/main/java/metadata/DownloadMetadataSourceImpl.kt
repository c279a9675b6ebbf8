/*
 * Both methods pass their arguments straight to the learning repository and cast the LiveData it
 * returns. Generic type arguments are erased at runtime, so each cast checks only that the result
 * is a LiveData, which is why the class suppresses UNCHECKED_CAST.
 */
package metadata

import androidx.lifecycle.LiveData
import app.repository.LearningRepository
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.remote.models.questionnaire.Question
import com.hl.ecosystem.data.remote.models.questionnaire.Questionnaire

/**
 * Reads and submits the questionnaire through the learning repository.
 */
@Suppress("UNCHECKED_CAST")
class DownloadMetadataSourceImpl(private val repository: LearningRepository) : DownloadMetadataSource {
    override fun getQuestionnaire(insights: Boolean): LiveData<Resource<Questionnaire>> =
        repository.observeQuestionnaire(insights) as LiveData<Resource<Questionnaire>>

    override fun saveQuestionnaireAnswers(questions: ArrayList<Question>, isInsightsAnswers: Boolean): LiveData<Boolean> =
        repository.submitAnswers(questions, isInsightsAnswers) as LiveData<Boolean>
}
