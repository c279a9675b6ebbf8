/*
 * Shows the user's award groups in a list, and can open one award's dialog on arrival when the
 * fragment's arguments name an award id. onCreateView reads those arguments, wires the adapter's
 * badge and certificate callbacks to dialogs, and observes the view model's detail events.
 * onStateChanged fills the list and toggles the empty and progress views. Once loading has
 * finished, it asks the view model to select the requested award. The detail observer then scrolls
 * to the award and opens its dialog, or shows an error dialog instead.
 */
package com.hl.ecosystem.ui.awards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.awards.AwardsGroupModel
import app.awards.BadgeModel
import app.awards.CertificateModel
import app.awards.DetailsModel
import app.awards.ui.AwardsGroupAdapter
import app.content.ViewBindingFragment
import app.deeplink2.DeeplinkDialogFragment
import state.UiState
import awards.ui.AwardDialogFragment
import awards.ui.AwardListViewModel
import app.ui.binding.AwardsBinding
import com.hl.ecosystem.ui.awards.models.AwardDialogContent
import com.intuition.hle.R

class AwardsFragment : ViewBindingFragment<AwardsBinding, AwardListViewModel, List<AwardsGroupModel>>(
    AwardsBinding::inflate
) {
    override fun getViewModelClass() = AwardListViewModel::class.java
    override fun getTitleText(): String =
        getString(R.string.awards_fragment_title)
    override fun shouldHideSearch(): Boolean =
        true

    private lateinit var id :String
    private var isBadged: Boolean = false
    private lateinit var awardsGroupsAdapter: AwardsGroupAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // A missing id becomes empty, which onStateChanged treats as having no award to select.
        id = arguments?.getString(AwardsKey) ?: ""
        isBadged = arguments?.getBoolean(IsBadgedKey, false) ?: false

        // Item taps in the adapter go to the same dialog methods that the detail observer below
        // uses.
        awardsGroupsAdapter = AwardsGroupAdapter({ showBadgeDialog(it) }, { showCertificateDialog(it) }, imageLoader)
        // Each detail event either reports an error or carries a list position and an item; only
        // badge and certificate items open a dialog.
        viewModel.uiState.observe(viewLifecycleOwner) { event: DetailsModel ->
            if (event.isError) {
                // The error dialog is shown on the child fragment manager, while award dialogs use
                // the parent's.
                DeeplinkDialogFragment.newInstance(event.errorRes)
                    .show(childFragmentManager, "DeepLinkDialogFragment")
            } else {
                binding.awardsRecycler.scrollToPosition(event.position)
                if(event.item is BadgeModel) {
                    showBadgeDialog(event.item)
                } else if(event.item is CertificateModel) {
                    showCertificateDialog(event.item)
                }
            }
        }
        binding.awardsRecycler.adapter = awardsGroupsAdapter

        setToolbarHidden(true)
        setBottomNavHidden(true)
        return binding.root
    }

    /**
     * The toolbar is hidden again on every start, not only when the view is created.
     */
    override fun onStart() {
        super.onStart()
        setToolbarHidden(true)
    }

    override fun <V : UiState<List<AwardsGroupModel>>> onStateChanged(state: V) {
        state.data?.let { awardsGroupsAdapter.setItems(it) }
        // The empty view shows only after loading ends with null or empty data, so an empty list
        // still loading shows just the progress bar.
        binding.emptyAwards.root.visibility = if(!state.isLoading && state.data.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.awardsProgressBar.visibility = if(state.isLoading) View.VISIBLE else View.GONE
        // Selection waits until loading is done; clearing the arguments and id also stops a
        // recreated view from reading the id again in onCreateView.
        if (!state.isLoading && id.isNotEmpty()) {
            viewModel.selectAward(id, isBadged)
            // The requested award is selected only once
            arguments?.clear()
            id = ""
        }
    }

    private fun showBadgeDialog(detailModel: BadgeModel) {
        val awardDialogContent = AwardDialogContent(
            detailModel.id,
            detailModel.name,
            detailModel.description,
            detailModel.imageName,
            detailModel.imagePath,
            detailModel.tagId,
            detailModel.type,
            detailModel.active,
            0,
        )
        showAwardDialog(awardDialogContent)
    }

    private fun showCertificateDialog(detailModel: CertificateModel) {
        // Certificates pass only id, name and the value 1, where badges pass their full details
        // and 0.
        val awardDialogContent = AwardDialogContent(detailModel.id, detailModel.name, 1)
        showAwardDialog(awardDialogContent)
    }

    private fun showAwardDialog(awardDialogContent: AwardDialogContent) {
        val awardsDialog = AwardDialogFragment.newInstance(awardDialogContent)
        awardsDialog.show(parentFragmentManager, DialogTag)
    }

    private companion object {
        const val AwardsKey = "idKey"
        const val IsBadgedKey = "isBadgedKey"
        const val DialogTag = "AwardsDialogFragment"
    }
}
