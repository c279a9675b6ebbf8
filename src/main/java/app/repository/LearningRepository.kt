/*
 * Declares the learning-content repository contract: a sync flag, counts and status as coroutine
 * Flows, and LiveData streams for progress, latest, recent and lesson lists, title details,
 * folders and questionnaires. It also has commands that submit answers, mark titles viewed and
 * manage a selected title.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.browse2.BrowseContent
import app.content2.CertificateAward
import app.content2.ContentDetailsItem
import app.data.content.ContentItemModel
import app.data.content.ContentType
import app.data.content.ScrollersModel
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.remote.models.questionnaire.Question
import com.hl.ecosystem.data.remote.models.questionnaire.Questionnaire
import kotlinx.coroutines.flow.Flow

interface LearningRepository {
    fun isSyncing(): Boolean

    fun setLoaded(loaded: Boolean)

    fun observeCounts(): Flow<List<ContentType>>

    fun observeProgress(): LiveData<MutableList<ScrollersModel>?>

    fun observeLatest(): LiveData<MutableList<ContentItemModel>>

    fun observeRecent(): LiveData<List<ContentItemModel>>

    fun observeLessons(): LiveData<MutableList<ContentItemModel>>

    fun refreshLessons()

    fun observeSearchResults(): LiveData<Resource<List<CertificateAward>>>

    fun observeTitleDetails(titleId: String?, parentId: String?): LiveData<ContentDetailsItem?>

    fun observeFolder(folderId: String): LiveData<BrowseContent?>

    fun observeFolderName(folderId: String): LiveData<Resource<String>>

    fun observeQuestionnaire(loadInsights: Boolean): LiveData<Resource<Questionnaire>?>

    /**
     * The result is a nullable Boolean LiveData, so observers must treat null apart from true and
     * false.
     */
    fun submitAnswers(
        questions: ArrayList<Question>,
        isInsightsAnswers: Boolean
    ): LiveData<Boolean?>

    fun clearFilters()

    fun observeStatus(): Flow<String>

    /**
     * The name arrives through the callback, possibly null, not as a return value.
     */
    fun fetchTitleName(titleId: String?, result: (String?) -> Unit)

    fun hasPendingAnswers(): Boolean

    fun markTitleViewed(titleId: String?)

    fun observeFolders(id: String, isRoot: Boolean): LiveData<List<BrowseContent>?>

    fun selectTitle(titleId: String)

    fun clearSelection()
}
