/*
 * Shows one event, taken from the "eventIdKey" argument and loaded through EventDetailViewModel.
 * onCreateView starts the load and wires three recyclers (participants, shared content and
 * attachments), each with its own fixed-offset decoration. Participants and attachments also get
 * an EmptyStateObserver tied to their section view. Each state update fills the three adapters and
 * then binds the header, date, owner, location and calendar button through bindEvent and
 * bindContactInfo. The adapters are lateinit, so they must exist before the first state is
 * delivered.
 */
package com.hl.ecosystem.ui.eventdetails

import ui.adapters.AttachmentAdapter
import ui.adapters.ParticipantAdapter
import ui.adapters.SharedContentAdapter
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.intuition.hle.R
import state.UiState
import app.ui.binding.FragmentEventDetailsBinding
import event.EventWithContent
import app.events.Event2
import app.content.ViewBindingFragment
import app.ui.DateFormatUtils
import app.ui.EmptyStateObserver
import event.detail.EventDetailViewModel

class EventDetailsFragment : ViewBindingFragment<FragmentEventDetailsBinding, EventDetailViewModel, EventWithContent>(FragmentEventDetailsBinding::inflate) {

    private lateinit var participantAdapter: ParticipantAdapter
    private lateinit var sharedAdapter: SharedContentAdapter
    private lateinit var attachmentsAdapter: AttachmentAdapter

    override fun getViewModelClass(): Class<EventDetailViewModel> = EventDetailViewModel::class.java

    override fun shouldHideSearch(): Boolean =
        true

    /**
     * Every item gets the same four offsets, so neighbours are separated by the sum of facing
     * sides; with left and right of 12px, two participants sit 24px apart, with 12px at each end
     * of the list.
     */
    private fun createItemDecoration(left: Int, top: Int, right: Int, bottom: Int): RecyclerView.ItemDecoration =
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.set(left, top, right, bottom)
                }
            }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

            super.onCreateView(inflater, container, savedInstanceState)

            // requireArguments throws if the fragment has no arguments; a missing key yields 0,
            // which is still passed to loadEvent.
            val eventId = requireArguments().getInt("eventIdKey")
            viewModel.loadEvent(eventId)

            binding.addFileLinkView.setOnClickListener { view ->
                val navController = findNavController()
                // Opens the share screen with no arguments.
                navController.navigate(R.id.shareContentFragment )
            }

            val participantHorizontalpadding = resources.getDimensionPixelSize(R.dimen.event_participant_horizontal_padding)
            binding.participantsRecycler.addItemDecoration(createItemDecoration(participantHorizontalpadding,0, participantHorizontalpadding, 0))

            participantAdapter = ParticipantAdapter(imageLoader)
            participantAdapter.registerAdapterDataObserver(EmptyStateObserver(binding.participantsRecycler, binding.participantsLayout, participantAdapter))

            binding.participantsRecycler.adapter = participantAdapter

            sharedAdapter = SharedContentAdapter()
            // Though named horizontal, this value is applied to top and bottom, spacing shared
            // items vertically.
            val sharedHorizontalPadding = resources.getDimensionPixelSize(R.dimen.shared_content_vertical_padding)
            binding.sharedContentRecycler.addItemDecoration(createItemDecoration(0,sharedHorizontalPadding,  0, sharedHorizontalPadding))
            binding.sharedContentRecycler.adapter = sharedAdapter

            // Tapping an attachment opens content details by the item's id under "titleId".
            attachmentsAdapter = AttachmentAdapter(false, imageLoader, { browseItem ->
                val navController = findNavController()
                val bundle = Bundle().apply { putString("titleId", browseItem.id) }
                navController.navigate(R.id.contentDetailsFragment, bundle)
            })

            attachmentsAdapter.registerAdapterDataObserver(EmptyStateObserver(binding.attachmentsRecycler, binding.attachmentsTitle, attachmentsAdapter))

            val attachmentHorizontalPadding = resources.getDimensionPixelSize(R.dimen.attachment_content_horizontal_padding)
            // Only a right offset is set, so attachments are spaced by one padding each, with one
            // extra padding after the last item.
            binding.attachmentsRecycler.addItemDecoration(createItemDecoration(0,0, attachmentHorizontalPadding, 0))
            binding.attachmentsRecycler.adapter = attachmentsAdapter

            return binding.root
    }

    private fun bindEvent(event: Event2) {
        binding.let { b ->

            val eventImage = ContextCompat.getDrawable(requireContext(), R.drawable.event_default_img)
            // If the default drawable can't be resolved, loadBadgeImage is not called at all and
            // the image view keeps its previous content.
            eventImage?.let {
                imageLoader.loadBadgeImage(b.eventImageView, event.imageUrl, it)
            }
            b.eventDate.text = DateFormatUtils.format(event, true)
            b.eventDescription.text = event.description
            b.eventOwner.text = getString(R.string.fragment_event_owner, event.ownerFirstName, event.ownerLastName)

            bindContactInfo(event)

            // Events without a start date get no calendar button.
            b.calendarButton.visibility = if(event.startDate == null) View.GONE else View.VISIBLE
            b.calendarButton.setOnClickListener { viewModel.addToCalendar(requireContext(), event ) }
            b.titleEvent.text = event.title
            setupActionBar()
        }
    }

    private fun bindContactInfo(event: Event2) {
        binding.eventDetailLocation.let {
            it.visibility = if (event.location.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.text = event.location
            when {
                // Checks run in order: phone, then web URL, then the rest. A null or empty
                // location becomes "", which matches neither pattern, so it ends in the last
                // branch while the view is hidden. Because "" fails PHONE, location is non-null
                // when the first branch's !! runs.
                Patterns.PHONE.matcher(event.location.orEmpty()).matches() -> {
                    it.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondaryBlue))
                    it.setOnClickListener {
                        viewModel.dialNumber(event.location!!, requireContext())
                    }
                }
                Patterns.WEB_URL.matcher(event.location.orEmpty()).matches() -> {
                    // The underline flag is OR-ed onto the existing paint flags, so other flags
                    // such as bold are kept.
                    it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    it.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondaryBlue))
                    it.setOnClickListener {
                        viewModel.openPlayer(it.context, event)
                    }
                }
                else -> {
                    // An email address gets no icon (0 means no drawable); any other text, such as
                    // a plain street name, gets the location pin.
                    val locationIcon = if (Patterns.EMAIL_ADDRESS.matcher(event.location.orEmpty()).matches()) 0 else R.drawable.ic_location
                    it.setCompoundDrawablesWithIntrinsicBounds(locationIcon,0,0,0)
                }
            }
        }
    }

    override fun getTitleText(): String {
        // Returns an empty title until the view model holds loaded data.
        return viewModel.liveData.value?.data?.event?.title ?: ""
    }

    override fun <V : UiState<EventWithContent>> onStateChanged(state: V) {
        binding.eventDetailsProgressBar.visibility = if (state.isLoading)  View.VISIBLE else View.GONE
        state.data?.let { data ->
            sharedAdapter.setItems(data.sectionItems!!)
            participantAdapter.setItems(data.participants!!)
            // Null titles hide the attachments list and submit an empty list instead.
            binding.attachmentsRecycler.visibility = if (data.titles.isNullOrEmpty()) View.GONE else View.VISIBLE
            attachmentsAdapter.submitItems(data.titles ?: listOf())
            bindEvent(data.event!!)
        }
    }

    override fun onStart() {
        super.onStart()
        // Hides the toolbar and enables swipe each time the fragment starts.
        setToolbarHidden(true)
        setSwipeEnabled(true)
    }

    companion object

}
