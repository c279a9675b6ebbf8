package metadata

import androidx.lifecycle.LiveData
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.remote.models.questionnaire.Question
import com.hl.ecosystem.data.remote.models.questionnaire.Questionnaire

/**
 * The questionnaire as the questionnaire screen reads and answers it.
 */
interface DownloadMetadataSource {
    fun getQuestionnaire(insights: Boolean): LiveData<Resource<Questionnaire>>

    fun saveQuestionnaireAnswers(questions: ArrayList<Question>, isInsightsAnswers: Boolean): LiveData<Boolean>
}
