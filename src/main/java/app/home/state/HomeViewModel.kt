/*
 * Feeds the home screen its combined content state, profile summary, section list and sync flag,
 * and opens event links in the player. On its first call, refresh builds a CombinedLiveData over
 * the sync status and six content streams and publishes it as liveData. Each emission from that
 * LiveData then rebuilds a HomeState.
 */
package app.home.state

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import state.UiState
import app.data.ItemSource
import app.data.content.ContentItemModel
import app.data.content.ContentType
import app.data.content.HomeModel
import app.data.content.ScrollersModel
import app.data.content.TrainerContentModel
import app.content.ContentType as PlayContentType
import app.data.profile.ProfileModel
import androidx.work.WorkInfo
import app.repository.EventRepository
import app.domain.homescreen.DashboardDataSource
import app.domain.journey.TrainerDataSource
import app.domain.profile.UserProfileManager
import app.domain.sync.SyncManager
import app.events.EventItem
import app.ui.combineNonNull
import com.hl.ecosystem.content.player.ContentPlayModel
import com.hl.ecosystem.content.player.PlayerActivity
import com.hl.ecosystem.data.user.UserProfile

class HomeViewModel(
    private val userProfileUsecase: UserProfileManager,
    private val eventsUsecase: EventRepository,
    private val journeyUsecase: TrainerDataSource,
    private val recommendedUsecase: ItemSource,
    private val syncDBUseCase: SyncManager,
    private val homeScreenUsecase: DashboardDataSource
) : BaseViewModel<HomeModel>() {

    private var lastProfileLiveData: LiveData<ProfileModel>? = null
    /**
     * The type arguments follow CombinedLiveData's parameter order, with UiState<HomeModel> third
     * as the combined output. Because it is lateinit, reading it before refresh throws.
     */
    lateinit var combinedLiveData: CombinedLiveData<
            WorkInfo,
            List<EventItem>,
            UiState<HomeModel>,
            MutableList<ContentItemModel>,
            List<ContentItemModel>,
            List<TrainerContentModel>?,
            MutableList<ContentItemModel>,
            MutableList<ScrollersModel>?>

    private var homeSectionLD: LiveData<List<ContentType>>? = null
    /**
     * Built on the first read by converting the feed flow with viewModelScope's coroutine context,
     * then reused on later reads.
     */
    val homeSectionLiveData: LiveData<List<ContentType>>
        get() {
            if (homeSectionLD == null) {
                homeSectionLD = homeScreenUsecase.feedStream()
                    .asLiveData(viewModelScope.coroutineContext)
            }
            return homeSectionLD!!
        }

    /**
     * Each read builds a new combined LiveData and overwrites lastProfileLiveData. The resulting
     * profile has a null fourth field and a score from computeScore.
     */
    val profileLiveData: LiveData<ProfileModel>
        get() {
            lastProfileLiveData = userProfileUsecase.profileLiveData.combineNonNull(
                userProfileUsecase.getProfileProgress()
            ) { user, progress ->
                ProfileModel(
                    user.userId,
                    user.firstName,
                    user.lastName,
                    null,
                    computeScore(user, progress),
                    user.getDisplayName(),
                    user.externalId
                )
            }
            return lastProfileLiveData!!
        }

    val homeSyncedLiveData: LiveData<Boolean>
        get() {
            return homeScreenUsecase.observeLoggedIn()
        }

    /**
     * Falls back to an empty string when the chain yields null, for example when there is no user
     * profile.
     */
    val authToken: String
        get() = userProfileUsecase.userProfile?.authToken ?: ""

    override fun createState(): UiState<HomeModel> {
        return HomeState()
    }

    private fun createState(
        homeModel: HomeModel?,
        journeyContent: List<ContentItemModel>,
        recommendedContent: List<ContentItemModel>,
        events: List<EventItem>,
        isLoading: Boolean,
        catalogSynced: Boolean,
        fromTrainers: List<TrainerContentModel>,
        assignedTrainings: List<ContentItemModel>,
        scrollers: List<ScrollersModel>
    ): HomeState {
        // With no previous model, a new HomeModel is assembled from the lists. Otherwise, the
        // already updated model is wrapped with the new loading flag.
        return if (homeModel == null) {
            HomeState(
                HomeModel(
                    journeyContent,
                    recommendedContent,
                    events,
                    fromTrainers,
                    assignedTrainings,
                    scrollers
                ), isLoading
            )
        } else {
            HomeState(homeModel, isLoading)
        }
    }


    override fun refresh() {
        // The sync job starts on every refresh, but the combined LiveData is built only once per
        // ViewModel.
        syncDBUseCase.start()
        if (!this::combinedLiveData.isInitialized) {
            combinedLiveData = CombinedLiveData(
                syncDBUseCase.status, eventsUsecase.observeEvents(),
                journeyUsecase.getTrainers(), recommendedUsecase.getArchivedItems(),
                homeScreenUsecase.observeEvents(), recommendedUsecase.getActiveItems(),
                homeScreenUsecase.observeAchievements()
            ) { statusInfo, events, journeyContent, recommendedContent, fromTrainers, assignedTrainings, scrollers ->
                val homeModel = liveData.value?.data?.copy(
                    journeyContent ?: emptyList(), recommendedContent ?: emptyList(),
                    events ?: emptyList(), fromTrainers ?: emptyList(),
                    assignedTrainings ?: emptyList(), scrollers ?: emptyList()
                )
                // homeModel is null while liveData holds no data, as with the initial HomeState,
                // so createState assembles a fresh model. Loading lasts until the work reaches
                // SUCCEEDED, so a null status also counts as loading.
                val loading = WorkInfo.State.SUCCEEDED != statusInfo?.state
                // The home screen counts as synced only when the work has succeeded and its
                // homeScreenSynced output flag is true; a missing flag reads as false.
                val homeSynced = statusInfo?.state == WorkInfo.State.SUCCEEDED && isHomeSynced(statusInfo)
                createState(
                    homeModel,
                    journeyContent ?: emptyList(),
                    recommendedContent ?: emptyList(),
                    events ?: emptyList(),
                    loading,
                    homeSynced,
                    fromTrainers ?: emptyList(),
                    assignedTrainings ?: emptyList(),
                    scrollers ?: emptyList()
                )
            }

            // Assigned after construction, so the combine call made inside CombinedLiveData's init
            // still reads the earlier liveData value.
            liveData = combinedLiveData
        }
    }

    val extraStates = mutableMapOf<String, Parcelable>()

    /**
     * Clearing first drops keys missing from the new map; passing extraStates itself leaves it
     * empty.
     */
    fun replaceExtraStates(map: Map<String, Parcelable>) {
        this.extraStates.clear()
        this.extraStates.putAll(map)
    }

    /**
     * Example: 3 completed titles and a nonzero questionnaireComplete without full completion give
     * 3 * 10 + 5 = 35.
     */
    private fun computeScore(
        user: UserProfile,
        completedTitlesCount: Int
    ): Int {
        // total completed learning program * 10 point + questionnaire completion(5/10 point)
        var score = completedTitlesCount * 10
        score += questionnaireScore(user)
        return score
    }

    private fun isHomeSynced(status: WorkInfo) = status.outputData.getBoolean("homeScreenSynced", false)

    /**
     * Full completion earns 10, a nonzero questionnaireComplete otherwise earns 5, and anything
     * else earns 0.
     */
    private fun questionnaireScore(user: UserProfile) = when {
        user.isQuestionnaireCompleted -> 10
        !user.isQuestionnaireCompleted && user.questionnaireComplete != 0 -> 5
        else -> 0
    }

    /**
     * Only the launch URL comes from the event; the title, resource and content ids are fixed
     * strings.
     */
    fun openEventPlayer(context: Context, eventItem: EventItem) {
        val intent = Intent(context, PlayerActivity::class.java)
        val model = ContentPlayModel()
        model.contentType = PlayContentType.EVENT_URL.name
        model.titleId = "dummy_title_id"
        model.resourceId = "dummy_res_id"
        model.contentId = "dummy_content_id"
        model.launchUrl = eventItem.url
        intent.putExtra("content_type_key", model)
        context.startActivity(intent)
    }

}
