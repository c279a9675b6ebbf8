/*
 * Builds the home screen from several sections, each with its own list adapter, and fills them
 * from the HomeModel states passed to onStateChanged. onCreateView reads a one-shot scroll flag
 * from the arguments and subscribes to section order, profile and sync data. It also wires every
 * adapter and click listener and puts the sections into placeholder mode. onStart uses the scroll
 * flag, and onPause hands scroller states back to the view model. The animationsEnabled flag,
 * shared by setVisibilityTogglesShown and onStateChanged, lets placeholders switch to real content
 * only once per created view.
 */
package com.hl.ecosystem.ui.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.colorres.MediaRowAnimator
import app.colorres.VisibilityToggle
import app.content.ContentItem
import app.content.ViewBindingFragment
import app.data.content.ContentType
import app.data.content.HomeModel
import app.data.content.TrainerContentModel
import app.data.profile.ProfileModel
import app.home.state.HomeState
import app.home.state.HomeViewModel
import app.ui.EmptyStateObserver
import app.ui.FadeAnimations
import app.ui.scrollToChild
import adapters.ContentHomeAdapter
import adapters.EventAdapter
import adapters.QuestionnaireHomeAdapter
import adapters.ScrollerAdapter
import adapters.TrainerAdapter
import com.hl.ecosystem.EcosystemApplication
import app.ui.binding.HomeFragmentBinding
import com.intuition.hle.R
import state.UiState

class HomeFragment : ViewBindingFragment<HomeFragmentBinding, HomeViewModel, HomeModel>(
    inflate = HomeFragmentBindingInflater
) {
    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    /**
     * Only the journey and recommended lists go to the base class; the trainers, events, assigned
     * trainings and scrollers lists are left out.
     */
    override fun getRecyclerViews(): Set<RecyclerView>
        = setOf(
            binding.recommendedRecycler,
            binding.journeyRecycler,
        )

    /**
     * The adapters are lateinit because onCreateView creates them, and it assigns new instances
     * each time the view is recreated.
     */
    private lateinit var journeyRecommendedAdapter: QuestionnaireHomeAdapter
    private lateinit var recommendedAdapter: ContentHomeAdapter
    private lateinit var trainersAdapter: TrainerAdapter
    private lateinit var homeEventAdapter: EventAdapter
    private lateinit var assignedTrainingsAdapter: ContentHomeAdapter
    private lateinit var scrollerAdapter: ScrollerAdapter

    /**
     * True while placeholders are shown. onStateChanged switches to content only while this is
     * true, and that switch sets it back to false.
     */
    private var animationsEnabled = false

    /**
     * Rebuilt in onCreateView and cleared first, so a recreated view does not keep toggles bound
     * to the views of an earlier one.
     */
    private val visibilityToggles = mutableListOf<VisibilityToggle>()

    private var scrollToEventsOnOpen = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The key is removed after it is read, so the same fragment's arguments do not ask for the
        // scroll again when its view is recreated.
        arguments?.let {
            scrollToEventsOnOpen = it.getBoolean("scrollToEventsParameter", false)
            it.remove("scrollToEventsParameter")
        }

        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // even if the fragment itself lives on.
        viewModel.homeSectionLiveData.observe(viewLifecycleOwner) {
            showSectionTitles(it)
        }
        viewModel.profileLiveData.observe(viewLifecycleOwner, ::showProfileSummary)

        journeyRecommendedAdapter = QuestionnaireHomeAdapter(
            imageLoader = imageLoader,
            clickListener = ::openContentDetails,
            questionnaireClickListener = ::openQuestionnaire
        )
        // Each section registers an EmptyStateObserver with its recycler, title, adapter and
        // enclosing container, so it is notified whenever that adapter's data changes.
        journeyRecommendedAdapter.registerAdapterDataObserver(
            EmptyStateObserver(
                binding.journeyRecycler,
                binding.journeyTitle,
                journeyRecommendedAdapter,
                binding.journeyContainer
            )
        )
        binding.journeyRecycler.adapter = journeyRecommendedAdapter

        recommendedAdapter = ContentHomeAdapter(
            imageLoader = imageLoader,
            clickListener = ::openContentDetails
        )
        recommendedAdapter.registerAdapterDataObserver(
            EmptyStateObserver(
                binding.recommendedRecycler,
                binding.recommendedTitle,
                recommendedAdapter,
                binding.recommendedLayout
            )
        )
        binding.recommendedRecycler.adapter = recommendedAdapter

        trainersAdapter = TrainerAdapter(
            imageLoader = imageLoader,
            clickListener = ::onEventTypeClick
        )
        trainersAdapter.registerAdapterDataObserver(
            EmptyStateObserver(
                binding.trainersRecycler,
                binding.trainersTitle,
                trainersAdapter,
                binding.trainersRecyclerContainer
            )
        )
        binding.trainersRecycler.adapter = trainersAdapter

        // An event with a null or empty URL shows an error snackbar instead of starting the
        // player.
        homeEventAdapter = EventAdapter(
            clickListener = { event ->
                if (event.url.isNullOrEmpty()) {
                    showSnackbar(getString(R.string.error_resource_not_found))
                } else {
                    viewModel.openEventPlayer(requireContext(), event)
                }
            },
        )
        homeEventAdapter.registerAdapterDataObserver(
            EmptyStateObserver(
                binding.fragmentHomeEventRecycler,
                binding.eventsTitleLayout,
                homeEventAdapter,
                binding.trainersLayout
            )
        )
        binding.fragmentHomeEventRecycler.adapter = homeEventAdapter

        assignedTrainingsAdapter = ContentHomeAdapter(
            imageLoader = imageLoader,
            clickListener = ::openContentDetails
        )
        assignedTrainingsAdapter.registerAdapterDataObserver(
            EmptyStateObserver(
                binding.assignedTrainingsRecycler,
                binding.assignedTrainingsTitle,
                assignedTrainingsAdapter,
                binding.assignedTrainingsLayout
            )
        )
        binding.assignedTrainingsRecycler.adapter = assignedTrainingsAdapter

        // Seeding from viewModel.extraStates and writing back in onPause lets scroller states
        // outlive the view.
        scrollerAdapter = ScrollerAdapter(imageLoader, ::openContentDetails)
        scrollerAdapter.addSavedStates(viewModel.extraStates)
        binding.scrollersRecycler.itemAnimator = null
        binding.scrollersRecycler.adapter = scrollerAdapter
        binding.homeProfileInfo.profileAvatar.setOnClickListener(::openProfileEdit)

        setBottomNavHidden(false)

        // The click goes through createNetworkClickListener before it navigates to the events
        // screen.
        binding.viewAllButton.setOnClickListener(
            createNetworkClickListener({ navigateTo(R.id.eventsFragment) })
        )

        // The profile image is only requested when the view model holds a non-empty auth token.
        if (!TextUtils.isEmpty(viewModel.authToken)) {
            imageLoader.loadProfileImage(profileUserImage = binding.homeProfileInfo.profileAvatar)
        }
        binding.homeProfileInfo.awardsLayout.setOnClickListener(::openAwards)

        viewModel.homeSyncedLiveData.observe(viewLifecycleOwner, ::openQuestionnaireIfInsights)

        // Every section adds a title fade toggle followed by a row placeholder toggle. The
        // trainers row uses the trainer item layout; the other rows use the media layout.
        visibilityToggles.clear()
        visibilityToggles.add(FadeAnimations.create(binding.journeyTitle))
        visibilityToggles.add(
            MediaRowAnimator.create(
                recyclerView = binding.journeyRecycler,
                itemLayout = R.layout.item_media_home,
                spanCount = getMediaSpanCount()
        ))
        visibilityToggles.add(FadeAnimations.create(binding.assignedTrainingsTitle))
        visibilityToggles.add(
            MediaRowAnimator.create(
                recyclerView = binding.assignedTrainingsRecycler,
                itemLayout = R.layout.item_media_home,
                spanCount = getMediaSpanCount()
            ))
        visibilityToggles.add(FadeAnimations.create(binding.recommendedTitle))
        visibilityToggles.add(
            MediaRowAnimator.create(
                recyclerView = binding.recommendedRecycler,
                itemLayout = R.layout.item_media_home,
                spanCount = getMediaSpanCount()
            ))
        visibilityToggles.add(FadeAnimations.create(binding.trainersTitle))
        visibilityToggles.add(
            MediaRowAnimator.create(
                recyclerView = binding.trainersRecycler,
                itemLayout = R.layout.item_trainer_home,
                spanCount = getMediaSpanCount()
            ))
        // Start in placeholder mode, which also sets animationsEnabled so the first state with
        // content can swap to real rows.
        setVisibilityTogglesShown(true)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setBottomNavHidden(false)
        // The scroll waits for the first global layout so that the event list's position is known.
        // The listener removes itself so it runs once, and the scroll happens 500 ms later.
        if (scrollToEventsOnOpen) {
            binding.homeScrollView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.homeScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.homeScrollView.scrollToChild(binding.fragmentHomeEventRecycler)
                    }, 500)
                }
            })

            // Cleared here so that later onStart calls, for example after returning from another
            // screen, do not scroll again.
            scrollToEventsOnOpen = false
        }
    }

    private fun openProfileEdit(view: View) {
        findNavController().navigate(R.id.profileEditFragment)
    }

    override fun onPause() {
        super.onPause()
        // The adapter's current scroller states replace the view model copy, and onCreateView
        // reads that copy back.
        viewModel.replaceExtraStates(scrollerAdapter.savedStates)
    }

    /**
     * Returns false to the base class, turning its scroll-state saving off for this screen.
     */
    override fun shouldSaveScrollState(): Boolean
        {
            return false
        }

    private fun openQuestionnaire() {
        navigateTo(
            R.id.questionnaireFragment,
                        Bundle().apply { putBoolean("isQuestionnaireShow", true) }
        )
    }

    /**
     * The details screen receives the item id under "titleId".
     */
    private fun openContentDetails(contentItem: ContentItem) {
        val arguments = Bundle().apply {
            putString("titleId", contentItem.id)
        }
        navigateTo(
            R.id.contentDetailsFragment,
            arguments,
        )
    }

    // Number of placeholder items shown in each row while loading
    private fun getMediaSpanCount(): Int =
        if (EcosystemApplication.isTablet()) {
            // Tablets get 7 placeholder items per row and other devices get 3; every
            // MediaRowAnimator in onCreateView uses this value.
            7
        } else {
            3
        }

    override fun <V : UiState<HomeModel>> onStateChanged(state: V) {
        // The empty-home view shows only while loading without an error.
        binding.emptyHome.root.isVisible = state.isLoading && !state.isError
        // Placeholders switch to content when any section has data, or while loading without an
        // error, and only if they are still enabled.
        if ((hasAnyContent(state) || state.isLoading && state.isError.not()) && animationsEnabled) setVisibilityTogglesShown(shown = false)
        state.data?.let { data ->
            if (hasAnyContent(state).not() && (state.isLoading.not() || state.isError)) return@let
            journeyRecommendedAdapter.submitItems(data.journeyContent.orEmpty())
            recommendedAdapter.submitItems(data.recommendedContent.orEmpty())
            assignedTrainingsAdapter.submitItems(data.assignedTrainings.orEmpty())
            // The number of events shown comes from the event_items_count_home_screen resource.
            homeEventAdapter.submitLimitedItems(
                data.events.orEmpty(),
                resources.getInteger(R.integer.event_items_count_home_screen),
            )
            // The button stays hidden, keeping its space, while there are 3 or fewer events. For
            // example, 4 events show it.
            binding.viewAllButton.isInvisible = data.events.orEmpty().size <= 3
            trainersAdapter.submitItems(data.fromTrainers.orEmpty())
            scrollerAdapter.submitItems(data.scrollers.orEmpty())
        }
    }

    private fun setVisibilityTogglesShown(shown: Boolean) {
        visibilityToggles.forEach { if (shown) it.showPlaceholder() else it.showContent() }
        animationsEnabled = shown
    }

    /**
     * Returns true if journey, recommended, events or any scroller is non-empty; assigned
     * trainings and trainers are not checked. The HomeState cast is only reached when the first
     * three lists are empty.
     */
    private fun hasAnyContent(state: UiState<HomeModel>) = !(state.data?.journeyContent.isNullOrEmpty() &&
            state.data?.recommendedContent.isNullOrEmpty() &&
            state.data?.events.isNullOrEmpty() &&
            (state as HomeState).allScrollersEmpty())

    private fun onEventTypeClick(item: TrainerContentModel) {
        // Type 0 opens the playlists tab with its trainer flag and returns. Types 1 and 2 open the
        // events screen with that value as eventTypeKey. Any other type does nothing.
        val key = when (item.type) {
            0 -> {
                selectTab(
                    R.id.nav_pl,
                    R.id.playlistsFragment,
                    Bundle().apply { putBoolean("SHOW_TRAINER_TAB_KEY", true) },
                )
                return
            }

            1 -> 1
            2 -> 2
            else -> return
        }

        navigateTo(
            R.id.eventsFragment,
                        Bundle().apply { putInt("eventTypeKey", key) }
        )
    }

    private fun showSectionTitles(homeSection: List<ContentType>) {
        // The layout orders its sections by the type value of each ContentType, in list order.
        binding.homeSectionsLayout.setSectionsOrder(homeSection.map { it.type })
    }

    private fun openQuestionnaireIfInsights(isInsightsExist: Boolean) {
        // A false value from the sync data does nothing. A true value opens the questionnaire with
        // both the show flag and the insights flag set.
        if (isInsightsExist) {
            navigateTo(
                R.id.questionnaireFragment,
                                bundleOf(
                    Pair("isQuestionnaireShow", true),
                    Pair("insights", isInsightsExist)
                                )
            )
        }
    }

    private fun showProfileSummary(profile: ProfileModel) {
        // An empty displayName falls back to firstName and lastName joined by one space, so two
        // empty names give a single space.
        binding.homeProfileInfo.profileName.text = if (profile.displayName.isEmpty()) {
            "${profile.firstName} ${profile.lastName}"
        } else {
            profile.displayName
        }
        showRewardsCount(profile.points)
    }

    private fun showRewardsCount(count: Int) {
        // The points value is formatted through the profile_rewards_count string resource.
        binding.homeProfileInfo.rewardsCount.text =
            getString(R.string.profile_rewards_count, count)
    }

    private fun openAwards(view: View) {
        navigateTo(R.id.awardsFragment)
    }
}
