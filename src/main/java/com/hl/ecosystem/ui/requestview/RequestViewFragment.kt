/*
 * Shows one request, loaded by id, and lets the user accept or decline it. onCreateView reads the
 * required id argument, sets up the toolbar and asks TrainersViewModel to load the request.
 * onStateChanged then fills the views and, once loading has finished with data, wires both buttons
 * to that record's trainer id and request parameter. A tap shows the progress bar and sends the
 * new status through updateStatus. Success pops back and failure shows a snackbar.
 */
package com.hl.ecosystem.ui.requestview

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.content.ViewBindingFragment
import app.data.model.ItemModel
import androidx.appcompat.content.res.AppCompatResources
import state.UiState
import app.trainer.ui.TrainersViewModel
import app.ui.binding.RequestViewBinding
import com.intuition.hle.R
import androidx.navigation.ui.setupWithNavController

class RequestViewFragment :
    ViewBindingFragment<RequestViewBinding, TrainersViewModel, ItemModel>(RequestViewBinding::inflate) {

    /**
     * Assigned in setupToolbar, which runs before loading starts; setInvitedTitle reads it and
     * would throw if reached first.
     */
    private lateinit var toolbarTitle: TextView

    override fun getViewModelClass(): Class<TrainersViewModel> {
        return TrainersViewModel::class.java
    }

    override fun shouldHideSearch() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // A missing or non-String argument under REQUEST_ID throws here.
        val requestId = arguments?.getString(REQUEST_ID)!!
        setupToolbar()
        viewModel.loadTrainers(requestId)
        return binding.root
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setupWithNavController(findNavController())
            // Keeps the built-in title blank, since the visible title is written into toolbarTitle
            // instead.
            title = " "
            toolbarTitle = rootView.findViewById(R.id.toolbar_title)

            // The icon is loaded with the fragment's context, which may already be gone
            navigationIcon = this@RequestViewFragment.context?.let {
                AppCompatResources.getDrawable(
                    it,
                    R.drawable.ic_clea
                )
            }
            setDrawerHidden(true)
        }
    }

    private fun setClickListeners(id: String, requestParam: String) {
        binding.acceptButton.setOnClickListener { onAcceptClicked(id, requestParam) }
        binding.declineButton.setOnClickListener { onDeclineClicked(id, requestParam) }
    }

    private fun onAcceptClicked(id: String, requestParam: String) {
        binding.progressBar.visibility = View.VISIBLE
        sendResponse(id, "Accepted", requestParam)
    }

    private fun onDeclineClicked(id: String, requestParam: String) {
        binding.progressBar.visibility = View.VISIBLE
        sendResponse(id, "Declined", requestParam)
    }

    private fun sendResponse(id: String, status: String, requestParam: String) {
        // Each tap observes a fresh result from updateStatus, tied to the view lifecycle so the
        // observer goes away with the view.
        viewModel.updateStatus(id, status, requestParam).observe(viewLifecycleOwner) {
            onResponseResult(it)
        }
    }

    private fun onResponseResult(it: Boolean?) {
        // A null result is ignored, so the progress bar stays visible until a true or false
        // arrives.
        it?.let {
            binding.progressBar.visibility = View.GONE
            if (it) {
                findNavController().popBackStack()
            } else {
                showSnackbar("Something went wrong.")
            }
        }
    }

    override fun <V : UiState<ItemModel>> onStateChanged(state: V) {
        binding.progressBar.isVisible = state.isLoading

        // The empty placeholder shows only when loading is done and there is no data.
        binding.emptyRequest.root.isVisible = !state.isLoading && state.data == null

        state.data?.let { model ->
            if (!state.isLoading) {
                binding.requestMessage.text = model.message
                val firstLastName =
                    if (TextUtils.isEmpty(model.firstName) && TextUtils.isEmpty(model.lastName)) "" else "${model.firstName} ${model.lastName}"
                binding.firstName.text = firstLastName

                binding.trainerId.text = getString(R.string.trainer_id, model.trainerId)
                // A null avatarUrl here, or a null requestParameter below, throws.
                viewModel.loadAvatar(requireContext(), model.avatarUrl!!)
                    .into(binding.avatarImage)
                // Status "Invited" shows the accept button and the request title. Any other status
                // hides accept, leaving only decline.
                setInvitedTitle(model.status == "Invited")
                // Listeners are replaced on every loaded state, so taps always use the latest
                // record.
                setClickListeners(model.trainerId.toString(), model.requestParameter!!)
            }
        }
    }

    private fun setInvitedTitle(isInvited: Boolean) {
        binding.detailRequest.visibility = View.VISIBLE
        binding.acceptButton.isVisible = isInvited
        toolbarTitle.text = getString(
            if (isInvited) R.string.contrebutor_request_title
            else R.string.decline_permission_title
        )
        binding.buttonsContainer.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard(requireView())
    }

    override fun onStart() {
        super.onStart()
        // Re-hidden on every start so the screen shows only its own toolbar.
        setToolbarHidden(true)
        setBottomNavHidden(true)
    }

    companion object {
        /**
         * Argument key read in onCreateView. Callers must pass the id as a String.
         */
        const val REQUEST_ID = "requestId"
    }
}
