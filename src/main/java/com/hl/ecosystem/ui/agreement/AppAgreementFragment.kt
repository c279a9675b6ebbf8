/*
 * The adapter holds the consents and reports tick changes, and the view model loads them and sends
 * the answers. After a successful acceptance, the stored profile is marked so sign-in skips this
 * screen later. Logging out sends a decline per consent, counts the answers, and only then clears
 * the session and returns to sign-in.
 */
package com.hl.ecosystem.ui.agreement

import agreement.AgreementItemModel
import agreement.ui.AgreementAdapter
import agreement.ui.AgreementViewModel
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.content.BaseFragment
import app.ui.binding.AppAgreementBinding
import com.hl.ecosystem.ui.LoginActivity
import com.intuition.hle.R
import state.UiState

/**
 * The consents still to accept: each is accepted by ticking it (unticked means declined), and Next
 * is enabled only when all are accepted. Next sends the acceptances; logging out declines them all.
 */
class AppAgreementFragment : BaseFragment<AgreementViewModel, AgreementItemModel>() {

    private var binding: AppAgreementBinding? = null
    private lateinit var adapter: AgreementAdapter

    override fun getViewModelClass(): Class<AgreementViewModel> = AgreementViewModel::class.java

    override fun shouldHideSearch(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The screen runs without toolbar or bottom tabs.
        setToolbarHidden(true)
        setBottomNavHidden(true)
        val b = AppAgreementBinding.inflate(inflater, container, false)
        binding = b
        // The first callback plays the content at a consent's url. The trailing one re-checks
        // after each tick whether Next may be enabled.
        adapter = AgreementAdapter({ url -> viewModel.playContent(url, requireContext()) }) {
            b.nextButton.isEnabled = adapter.allAccepted()
        }
        b.recycler.layoutManager = LinearLayoutManager(requireContext())
        b.recycler.adapter = adapter
        // Next stays off until a state shows every loaded consent accepted.
        b.nextButton.isEnabled = false
        b.nextButton.setOnClickListener(createNetworkClickListener({ acceptAll() }))
        b.logoutButton.setOnClickListener { logout() }
        viewModel.loadAgreements()
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun <V : UiState<AgreementItemModel>> onStateChanged(state: V) {
        // A state can arrive after onDestroyView has cleared the binding; it is dropped then.
        val b = binding ?: return
        b.progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // The adapter's items are replaced only when the state carries agreement data; otherwise
        // the earlier list stays.
        state.data?.agreements?.data?.let { adapter.setItems(it) }
        b.languageTitle.text = state.data?.orgLocale?.displayName ?: ""
        // The itemCount check keeps Next off for an empty list, whatever allAccepted returns for
        // it.
        b.nextButton.isEnabled = !state.isLoading && adapter.itemCount > 0 && adapter.allAccepted()
    }

    private fun acceptAll() {
        val b = binding ?: return
        b.progress.visibility = View.VISIBLE
        viewModel.observeAccepted(adapter.getItems()).observe(viewLifecycleOwner) { accepted ->
            b.progress.visibility = View.GONE
            // A null or false answer leaves the user on this screen with the progress hidden, free
            // to try again.
            if (accepted == true) onAccepted()
        }
    }

    /**
     * Consents are done: the questionnaire when one is due, else the main screen.
     */
    private fun onAccepted() {
        val profile = viewModel.getUserProfile()
        // LoginFragment checks this flag, so storing it before leaving keeps the next sign-in from
        // coming back here.
        profile.isAgreementShown = true
        viewModel.saveUserProfile(profile)
        if (profile.isQuestionnairAvailavle && !profile.isQuestionnaireCompleted) {
            findNavController().navigate(R.id.questionnaireFragment, Bundle().apply { putBoolean("isQuestionnaireShow", true) })
        } else {
            findNavController().navigate(R.id.mainActivity)
            // Finishing keeps Back from returning to the consents.
            requireActivity().finish()
        }
    }

    /**
     * Logging out declines each consent shown: the session ends once the server answered for each.
     */
    private fun logout() {
        // This counts the outstanding answers. With 3 consents, 3 requests go out and the session
        // ends after the third reply, whether or not each one succeeded.
        var pending = adapter.getItems().size
        // With no consents, there is nothing to wait for.
        if (pending == 0) return endSession()
        for (consent in adapter.getItems()) {
            // Unticking marks the consent as declined before it is sent.
            consent.isAnswered = false
            viewModel.observeAccepted(listOf(consent)).observe(viewLifecycleOwner) { if (--pending == 0) endSession() }
        }
    }

    private fun endSession() {
        // The session is cleared before sign-in opens, so LoginActivity starts signed out, and
        // finish removes this screen from the back stack.
        viewModel.clearSession()
        startActivity(Intent(requireContext(), LoginActivity::class.java))
        requireActivity().finish()
    }
}
