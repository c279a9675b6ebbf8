package com.hl.ecosystem.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.content.BaseFragment
import app.ui.binding.LoginFragmentBinding
import com.hl.ecosystem.data.remote.models.login.OrganizationProfile
import com.hl.ecosystem.data.user.UserProfile
import com.hl.ecosystem.ui.MainActivity
import com.hl.ecosystem.ui.agreement.AgreementActivity
import com.intuition.hle.R
import listener.WebViewListener
import orgsettings.OrganizationSettingsViewModel
import state.UiState

/**
 * Sign-in: the organisation code typed in the user name field gives the organisation profile,
 * whose sign-in page opens in the web view; the token in the page's redirect signs the user in.
 * Once the full profile is stored the user goes on to the agreements, the questionnaire or the
 * main screen.
 */
class LoginFragment : BaseFragment<OrganizationSettingsViewModel, OrganizationProfile>(), WebViewListener {

    private var binding: LoginFragmentBinding? = null
    private var lookedUp = false

    override fun getViewModelClass(): Class<OrganizationSettingsViewModel> = OrganizationSettingsViewModel::class.java

    override fun shouldHideSearch(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        setToolbarHidden(true)
        setBottomNavHidden(true)
        val b = LoginFragmentBinding.inflate(inflater, container, false)
        binding = b
        b.passwordInputLayout.visibility = View.GONE
        b.ssoView.visibility = View.GONE
        b.ssoView.setListener(this)
        b.ssoView.webViewClient = b.ssoView.createWebViewClient()
        b.loginButton.setOnClickListener(createNetworkClickListener({
            val orgCode = b.userNameField.text?.toString()?.trim().orEmpty()
            if (orgCode.isNotEmpty()) {
                hideKeyboard(b.root)
                lookedUp = true
                viewModel.loadOrganization(orgCode, RETURN_URL)
                viewModel.liveData.observe(viewLifecycleOwner, ::onStateChanged)
            }
        }))
        viewModel.profile.observe(viewLifecycleOwner) { profile -> onProfileChanged(profile) }
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun <V : UiState<OrganizationProfile>> onStateChanged(state: V) {
        val b = binding ?: return
        showLoading(state.isLoading)
        if (state.isLoading) return
        val loginUrl = state.data?.authenticationMethod?.loginUrl
        if (loginUrl.isNullOrEmpty()) {
            // The first state is the empty one the screen opens with: no code was looked up yet.
            if (lookedUp) b.usernameInputLayout.error = getString(R.string.login_organization_not_found)
        } else {
            b.usernameInputLayout.error = null
            b.basicLoginLayout.visibility = View.GONE
            b.ssoView.visibility = View.VISIBLE
            b.ssoView.loadUrl(loginUrl)
        }
    }

    override fun showLoading(show: Boolean) {
        binding?.loginProgressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onLoginResult(token: String?, locale: String?) {
        val b = binding ?: return
        if (token.isNullOrEmpty()) {
            // No token in the redirect: back to the organisation code.
            b.basicLoginLayout.visibility = View.VISIBLE
            b.usernameInputLayout.error = getString(R.string.login_failed)
            return
        }
        showLoading(true)
        viewModel.onLoginResult(token, locale)
    }

    /**
     * A signed-in user (one already signed in when the app starts, or one whose full profile, with
     * its user id, was just stored after the sign-in page) goes on to the agreements, the
     * questionnaire or the main screen, which gets the deep link or notification this activity was
     * started with.
     */
    private fun onProfileChanged(profile: UserProfile?) {
        if (profile == null || !profile.isLoggedIn) return
        showLoading(false)
        when {
            !profile.isAgreementShown -> {
                startActivity(Intent(requireContext(), AgreementActivity::class.java))
                requireActivity().finish()
            }
            profile.isQuestionnairAvailavle && !profile.isQuestionnaireCompleted ->
                findNavController().navigate(R.id.questionnaireFragment, Bundle().apply { putBoolean("isQuestionnaireShow", true) })
            else -> {
                val startIntent = requireActivity().intent
                startActivity(Intent(requireContext(), MainActivity::class.java).apply {
                    data = startIntent.data
                    startIntent.extras?.let { putExtras(it) }
                })
                requireActivity().finish()
            }
        }
    }

    companion object {
        /**
         * The address the sign-in page redirects to with the token; LoginWebView catches it.
         */
        const val RETURN_URL = "android.com.example.app://login"
    }
}
