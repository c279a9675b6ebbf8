/*
 * Shows the user's notifications in a list and turns a tap on one into an action chosen by its
 * request type. onCreateView builds the adapter, whose callbacks send item taps to
 * notificationItemClicked and a mark-all action to the view model. It then replays a request
 * passed in the fragment arguments through the same routing. Most types mark the notification
 * acknowledged and navigate to a destination, passing the request parameter as an argument; types
 * listed as legacy actions go to the activity-wide MainViewModel instead. onStateChanged keeps the
 * progress bar, list and empty placeholder in step with the state.
 */
package com.hl.ecosystem.ui.notification

import app.notification.NotificationActions
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.content.ViewBindingFragment
import com.intuition.hle.R
import app.ui.binding.NotificationFragmentBinding
import app.events.EventItem
import app.base.MainViewModel
import app.data.model.NotificationItem
import app.data.model.NotificationsAdapter
import app.data.model.NotificationsViewModel
import state.UiState
import java.util.Locale

class NotificationFragment :
    ViewBindingFragment<NotificationFragmentBinding, NotificationsViewModel, List<NotificationItem>>(
        NotificationFragmentBinding::inflate
    ) {

    /**
     * Assigned in onCreateView; onStateChanged reads it without a check, so it must not run before
     * that.
     */
    private lateinit var adapter: NotificationsAdapter
    private lateinit var mainActivityViewModel: MainViewModel

    override fun getViewModelClass(): Class<NotificationsViewModel> {
        return NotificationsViewModel::class.java
    }

    override fun shouldHideSearch(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fetched from the activity scope so the instance is shared with the activity.
        // onCreateView has already assigned it, and this repeats the lookup once the activity
        // exists.
        mainActivityViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            MainViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        adapter = NotificationsAdapter(
            imageLoader, this::notificationItemClicked, {
                viewModel.markAllRead()
            }
        )
        binding.notificationRecycler.adapter = adapter

        // Gives every item the same insets: horizontal_padding on left and right, vertical_padding
        // on top and bottom. The dimensions are resolved on each call.
        binding.notificationRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.set(
                    resources.getDimensionPixelSize(com.intuition.hle.R.dimen.horizontal_padding),
                    resources.getDimensionPixelSize(com.intuition.hle.R.dimen.vertical_padding),
                    resources.getDimensionPixelSize(com.intuition.hle.R.dimen.horizontal_padding),
                    resources.getDimensionPixelSize(com.intuition.hle.R.dimen.vertical_padding)
                )
            }
        })

        // This lookup cannot wait for onActivityCreated, which runs after onCreateView:
        // handlePendingRequest below can reach the legacy branch, which uses
        // mainActivityViewModel.
        mainActivityViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            MainViewModel::class.java
        )
        handlePendingRequest()

        return binding.root
    }

    /**
     * Replays a notification passed in the arguments. getInt returns 0 when id is missing, so both
     * a request type and a positive id are required. For example, requestType get_event,
     * requestParameter 42 and id 7 navigate to event details for event 42. Clearing the arguments
     * first keeps a recreated view from replaying it again.
     */
    private fun handlePendingRequest() {

      if(arguments != null){
          val requestType = requireArguments().getString("requestType")
          val requestParameter = requireArguments().getString("requestParameter")
          val id = requireArguments().getInt("id")

          if (!requestType.isNullOrEmpty() && id > 0) {
              requireArguments().clear()
              notificationItemClicked(
                  NotificationItem(
                      id, requestType ?: "", requestParameter ?: ""
                  )
              )
          }
      }
    }

    private fun showResult(event: EventItem?) {
        // A null event also gives a null url here. The player therefore opens only for a non-null
        // event with a non-empty url, which makes the !! below hold.
        if (!event?.url
                .isNullOrEmpty()
        ) {
            viewModel.openEventPlayer(
                requireContext(),
                event!!
            )
        }
    }


    /**
     * Handles Notifications callbacks
     * */
    private fun notificationItemClicked(item: NotificationItem) {
        // Every branch except get_user_notification_request and legacy actions marks the item
        // acknowledged here before acting. Branches that call toInt need a numeric
        // requestParameter, otherwise NumberFormatException is thrown.
        when (item.requestType) {
            "get_corporate_event" ->   {
                viewModel.updateStatus(item.id, "acknowledged")
                // The observer is tied to the view lifecycle, so it stops with the view; each
                // emitted event goes through showResult.
                viewModel.getEvent(item.requestParameter.toInt())
                    .observe(viewLifecycleOwner) { event -> showResult(event) }
            }
            "get_playlist" -> {
                viewModel.updateStatus(item.id, "acknowledged")
                this.findNavController().navigate(
                    R.id.playlistFragment,
                    Bundle().apply {
                        putInt("id", item.requestParameter.toInt())
                        putString("type", "shared")
                    })

            }
            "get_user_notification_request" -> this.findNavController().navigate(
                R.id.requestViewFragment,
                Bundle().apply { putString("requestId", item.requestParameter) })
            "get_event" -> {
                viewModel.updateStatus(item.id, "acknowledged")
                this.findNavController()
                    .navigate(
                        R.id.eventDetailsFragment,
                        bundleOf("eventIdKey" to item.requestParameter.toInt())
                    )
            }
            "open_badge_details" -> {
                viewModel.updateStatus(item.id, "acknowledged")
                this.findNavController().navigate(
                    R.id.awardsFragment, Bundle().apply {
                        putString("idKey", item.requestParameter)
                        putBoolean("isBadgedKey", true)
                    }
                )
            }
            "open_award_certificate_details" -> {
                viewModel.updateStatus(item.id, "acknowledged")
                this.findNavController()
                    .navigate(R.id.awardsFragment, Bundle().apply {
                        putString("idKey", item.requestParameter)
                        putBoolean("isBadgedKey", false)
                    })
            }
            else -> {
                // Legacy types go to the activity view model with a lowercased type; Locale.ROOT
                // keeps the lowercasing independent of the device language. Any other unknown type
                // is only acknowledged.
                if (NotificationActions.legacyActions.contains(item.requestType)) {
                    mainActivityViewModel.handleNotification(
                        item.id,
                        item.requestType.lowercase(Locale.ROOT),
                        item.requestParameter,
                        requireContext(),
                        false,
                    )
                } else {
                    viewModel.updateStatus(item.id, "acknowledged")
                }
            }
        }
    }

    override fun <V : UiState<List<NotificationItem>>> onStateChanged(state: V) {
        // While loading, the progress bar replaces the list; otherwise the list is shown.
        binding.notificationProgress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.notificationRecycler.visibility = if (state.isLoading) View.GONE else View.VISIBLE
        // When data is null, the adapter and empty placeholder keep their previous state. With
        // data, the placeholder shows only when not loading and the list is empty, as after a
        // finished load with zero items.
        state.data?.let {
            adapter.updateItems(it)
            binding.emptyNotification.root.visibility =
                if (state.isLoading || it.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }

    companion object
}
