/*
 * Shows grouped events for one event type, read from the fragment arguments, with an
 * auto-scrolling looping slider above the list. onCreateView reads the type, asks the view model
 * to load it, and wires the recycler adapter, the slider and the filter button. Each UI state then
 * arrives in onStateChanged, which toggles the progress layout, fills the slider with the first
 * items across all groups, submits the groups to the list and shows the empty layout when there
 * are none. Taps go through openEvent, and the slider's auto-scroll follows the fragment's resume
 * and pause.
 */
package com.hl.ecosystem.ui.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.asksira.loopingviewpager.LoopingViewPager
import app.ui.binding.FragmentEventsBinding
import com.hl.ecosystem.ui.filters.FiltersSupportFragment
import com.intuition.hle.R
import app.events.Event2
import groups.EventGroup
import app.events.EventItem
import state.UiState
import events.ui.EventsAdapter
import ui.events.EventSliderAdapter
import ui.events.EventsViewModel

class EventsFragment : FiltersSupportFragment<FragmentEventsBinding, EventGroup, EventsViewModel, List<EventGroup>>(
    FragmentEventsBinding::inflate
) {
    /**
     * Read from the "eventTypeKey" argument in onCreateView and used for both the load request and
     * the title. 1 and 2 have their own titles, and any other value, including this default 0,
     * gets the corporate title.
     */
    private var eventType = 0
    /**
     * Both adapters are set in onCreateView and used by onStateChanged, so no state can be handled
     * before that.
     */
    private lateinit var eventAdapter: EventsAdapter
    private lateinit var sliderAdapter: EventSliderAdapter

    override fun getViewModelClass(): Class<EventsViewModel> {
        return EventsViewModel::class.java
    }

    override fun shouldHideSearch(): Boolean {
        return true
    }

    /**
     * Event2 items open the details screen by id. Any other item is played through the view model,
     * unless its url is null or empty, in which case only a not-found snackbar is shown.
     */
    private fun openEvent(eventItem: EventItem) {
        val isEvent = eventItem is Event2
        if (isEvent) {
            val bundle = bundleOf(
                "eventIdKey" to eventItem.id
            )
            findNavController().navigate(R.id.eventDetailsFragment, bundle)
        } else {
            val isInvalidResource = eventItem.url.isNullOrEmpty()
            if (isInvalidResource) {
                val errorText = getString(R.string.error_resource_not_found)
                showSnackbar(errorText)
            } else {
                viewModel.playEvent(requireContext(), eventItem)
            }
        }
    }

    /**
     * Flattens the groups in their order and keeps the first events_slider_count items. For
     * example, groups of 3 and 4 items with a count of 5 give all 3 items of the first group and
     * the first 2 of the second. With fewer items than the count, all of them are kept.
     */
    private fun collectSliderEvents(events: List<EventGroup>): List<EventItem> {
        val items = mutableListOf<EventItem>()
        val sliderCount = resources.getInteger(R.integer.events_slider_count)
        for (event in events) {
            items.addAll(event.events)
        }
        val sliderEvents = items.take(sliderCount)
        return sliderEvents
    }

    private fun setupSlider() {
        val context = requireContext()
        sliderAdapter = EventSliderAdapter(context, true, imageLoader)
        val pager = binding.eventSliderViewPager
        with(pager) {
            adapter = sliderAdapter
            // The indicator follows the pager through this callback; progress between pages is
            // ignored.
            setIndicatorPageChangeListener(object : LoopingViewPager.IndicatorPageChangeListener {
                override fun onIndicatorPageChange(newIndicatorPosition: Int) {
                    binding.indicator.setSelection(newIndicatorPosition)
                }

                override fun onIndicatorProgress(selectingPosition: Int, progress: Float) {
                }
            })
        }
    }

    private fun setSliderPlayback(pause: Boolean) {
        if (pause) {
            binding.eventSliderViewPager.pauseAutoScroll()
        } else {
            binding.eventSliderViewPager.resumeAutoScroll()
        }
    }

    /**
     * The slider layout is hidden when the list is empty, but the adapter still receives the empty
     * list. The indicator count is read from the pager only after the new list is set, and the
     * pager is then reset.
     */
    private fun updateSlider(futureEvents: List<EventItem>) {
        val containsFuture = futureEvents.isNotEmpty()
        val layout = binding.eventSliderLayout
        layout.isVisible = containsFuture
        sliderAdapter.setItemList(futureEvents)
        binding.indicator.setCount(binding.eventSliderViewPager.indicatorCount)
        binding.eventSliderViewPager.reset()
    }

    override fun getTitleText(): String {
        val title = when (eventType) {
            1 -> getString(R.string.fragment_home_trainer_section_face_to_face_title)

            2 -> getString(R.string.fragment_home_trainer_section_quad_event)

            else -> getString(R.string.fragment_events_corporate_title)
        }
        return title
    }

    /**
     * The progress layout follows isLoading on every state. The slider, list and empty layout
     * change only when data is non-null, so a state without data keeps the previous content on
     * screen.
     */
    override fun <V : UiState<List<EventGroup>>> onStateChanged(state: V) {
        val isLoading = state.isLoading
        val progressLayout = binding.progressBarLayout
        progressLayout.isVisible = isLoading

        val events = state.data
        if (events != null) {
            val sliderEvents = collectSliderEvents(events)
            updateSlider(sliderEvents)
            eventAdapter.submitItems(events)

            val noItems = events.isEmpty()
            val emptyLayout = binding.emptyEvents.root
            emptyLayout.isVisible = noItems
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called before binding and viewModel are used below; its returned view is not used, and
        // binding.root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // requireArguments throws when the fragment has no arguments, and a missing key reads as
        // 0.
        eventType = requireArguments().getInt("eventTypeKey")
        viewModel.loadEvents(eventType)

        setupActionBar()

        eventAdapter = createAdapter()
        binding.eventsRecycler.apply {
            // This one-column grid manager also adds a scroll listener that changes the filter
            // button tint, and that listener reads the button stored by initFilterButton below.
            val layoutManager = createLinearLayoutManager(requireActivity(), binding.eventsRecycler)
            setLayoutManager(layoutManager)
            adapter = eventAdapter
        }
        setupSlider()

        // Must run before setFilterButtonVisible, which writes to the button stored here.
        initFilterButton(binding.filtersButton, false)
        // The button is shown only if filters are active when the view is created; later states do
        // not change this.
        val showFilterButton = viewModel.hasActiveFilters()
        setFilterButtonVisible(showFilterButton)

        return binding.root
    }

    private fun createAdapter(): EventsAdapter {
        val adapter = EventsAdapter { openEvent(it) }
        return adapter
    }

    override fun onResume() {
        super.onResume()

        // Auto-scroll runs only while the fragment is resumed and is paused again in onPause.
        setToolbarHidden(true)
        setSliderPlayback(false)
    }

    override fun onPause() {
        super.onPause()
        setSliderPlayback(true)
    }

    companion object
}
