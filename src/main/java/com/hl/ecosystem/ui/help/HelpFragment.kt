/*
 * Builds a help screen from two feeds: FAQ headers from each UiState, and contact and legal
 * details from the view model's locale LiveData. onCreateView starts observing the locale and
 * passes each value to bindLocale. bindLocale reveals and wires the terms, privacy, CCPA, phone,
 * web and email views only when their data is present. Clicks go back through the view model's
 * openUrl, dialNumber and composeEmail with the hosting activity. FAQ rows navigate to a detail
 * destination keyed by their header text, and the toolbar and bottom navigation are hidden while
 * the screen is shown.
 */
package com.hl.ecosystem.ui.help

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.content.ViewBindingFragment
import app.ui.binding.FragmentHelpBinding
import com.google.android.material.snackbar.Snackbar
import com.hl.ecosystem.data.remote.models.login.OrgLocale
import com.intuition.hle.R
import faq.model.FaqHeaderEntity
import help.HelpUiState
import help.HelpViewModel
import state.UiState

class HelpFragment: ViewBindingFragment<FragmentHelpBinding, HelpViewModel, HelpUiState>(FragmentHelpBinding::inflate) {
    override fun getTitleText(): String =
        getString(R.string.help_fragment_title)

    override fun getViewModelClass(): Class<HelpViewModel> = HelpViewModel::class.java

    override fun shouldHideSearch(): Boolean = true

    /**
     * Every state subtype falls into the single else branch, so each update rebuilds the FAQ list
     * from state.data; a state without data hides the FAQ section.
     */
    override fun <V : UiState<HelpUiState>> onStateChanged(state: V) {
        when (state) {
            else -> {
                populateFaqs(state.data?.faqs)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass call comes first because every following step reads binding or viewModel.
        super.onCreateView(inflater, container, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a re-created
        // view registers again; each emission re-runs bindLocale.
        viewModel.localeLiveData.observe(viewLifecycleOwner) { locale ->
            bindLocale(locale)
        }
        showAppVersion(binding.root)
        setToolbarHidden(true)
        setBottomNavHidden(true)
        // Call and email start in the inactive tint; bindLocale switches them to the active colour
        // only when the locale supplies a phone number or email address.
        tintIconColor(binding.callImage, R.color.help_screen_contact_color_not_active)
        tintIconColor(binding.emailImage, R.color.help_screen_contact_color_not_active)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Repeated here so the toolbar is hidden on every start, not only when the view is
        // created.
        setToolbarHidden(true)
    }


    private fun navigateToHelpDetail(view: View) {
        // The tag holds the FAQ header set in populateFaqs; it is sent under the key named by
        // R.string.help_type.
        val headerItemText = view.tag
        NavHostFragment.findNavController(this).navigate(
            R.id.extendHelpFragment, bundleOf(
                (resources.getString(R.string.help_type) to headerItemText)
            )
        )
    }

    /**
     * A null locale changes nothing. Views here are only ever made visible, never hidden, so a
     * later locale without a phone number leaves an earlier call button shown.
     */
    private fun bindLocale(locale: OrgLocale?) = locale?.let {
        with(binding) {
            termsTextView.visibility = View.VISIBLE
            termsTextView.text = locale.termAndConditionLink
            privacyTextView.visibility = View.VISIBLE
            privacyTextView.text = locale.privacyLink
            privacyTextView.setOnClickListener { openPrivacyPolicy(this@HelpFragment, locale, it) }
            termsTextView.setOnClickListener { openTermsAndConditions(this@HelpFragment, locale, it) }

            // The CCPA row needs both the link text and the URL; openCcpaLink depends on this
            // check when it asserts that ccpaURL is non-null.
            if (!locale.ccpaLink.isNullOrEmpty() && !locale.ccpaURL.isNullOrEmpty()) {
                ccpaPrivacyTextView.apply {
                    text = getString(
                        R.string.help_ccpa_title,
                        locale.ccpaLink
                    )
                    visibility = View.VISIBLE
                    setOnClickListener { openCcpaLink(this@HelpFragment, locale, it) }
                }
            }

            // A null or empty number leaves the call icon in its inactive tint with no click
            // listener.
            locale.phoneNumber?.let {
                if (it.isNotEmpty()) {
                    callImage.run {
                        visibility = View.VISIBLE
                        tintIconColor(this, R.color.help_screen_contact_color)
                        setOnClickListener {
                            // Inside this listener, it is the clicked View, which shadows the
                            // phone string from the outer let.
                            callPhoneNumber(locale, this@HelpFragment, it)
                        }
                    }
                }
            }

            locale.helpURL?.let {
                if (it.isNotEmpty()) {
                    webImage.run {
                        visibility = View.VISIBLE
                        tintIconColor(this, R.color.help_screen_contact_color)
                        setOnClickListener { openHelpUrl(locale, this@HelpFragment, it) }
                    }
                }
            }

            locale.emailAddress?.let {
                if (it.isNotEmpty()) {
                    emailImage.run {
                        visibility = View.VISIBLE
                        tintIconColor(this, R.color.help_screen_contact_color)
                        setOnClickListener { sendEmail(locale, this@HelpFragment, it) }
                    }
                }
            }

        }
    }

    private fun openPrivacyPolicy(helpFragment: HelpFragment, locale: OrgLocale, view: View) {
        helpFragment.viewModel.openUrl(locale.privacyUrl, helpFragment.requireActivity())
    }

    private fun openTermsAndConditions(helpFragment: HelpFragment, locale: OrgLocale, view: View) {
        helpFragment.viewModel.openUrl(locale.termAndConditionUrl, helpFragment.requireActivity())
    }

    private fun openCcpaLink(helpFragment: HelpFragment, locale: OrgLocale, view: View) {
        helpFragment.viewModel.openUrl(locale.ccpaURL!!, helpFragment.requireActivity())
    }

    /**
     * Checks the number again at click time, then asks canDial. If no app handles ACTION_DIAL, a
     * long Snackbar on the root view reports that the device cannot call, and nothing is dialled.
     */
    private fun callPhoneNumber(locale: OrgLocale, helpFragment: HelpFragment, view: View) = locale.phoneNumber.takeIf { !it.isNullOrEmpty() }?.let {
        if (helpFragment.canDial(helpFragment.requireContext(), it!!)) {
            helpFragment.viewModel.dialNumber(it, helpFragment.requireActivity())
        } else {
            Snackbar.make(binding.root, R.string.help_fragment_device_cannot_call, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun openHelpUrl(locale: OrgLocale, helpFragment: HelpFragment, view: View) = locale.helpURL.takeIf { !it.isNullOrEmpty() }?.let {
        helpFragment.viewModel.openUrl(it, helpFragment.requireActivity())
    }

    private fun sendEmail(locale: OrgLocale, helpFragment: HelpFragment, view: View) = locale.emailAddress.takeIf { !it.isNullOrEmpty() }?.let {
        // A missing subject becomes an empty string, so composeEmail always receives a non-null
        // subject.
        viewModel.composeEmail(it, helpFragment.requireActivity(), locale.emailSubject ?: "")
    }

    private fun showAppVersion(v: View) {
        var versionInfo = "${"4.8".replace(".debug", " ")}-791"
        val deviceInfo = "Device: ${Build.MANUFACTURER} ${Build.MODEL} ${Build.VERSION.RELEASE}"
        with(v.findViewById<TextView>(R.id.fragment_help_app_version_label)) {
            // The label joins the localized prefix, the version string and the device line, for
            // example "<prefix> <version> Device: <maker> <model> <release>".
            text = "${requireActivity().getString(R.string.help_fragment_app_version)} ${versionInfo} ${deviceInfo}"
        }
    }

    private fun populateFaqs(ids: List<FaqHeaderEntity>?) {
        // The list and its label show only for a non-empty list. An empty list hides them and
        // still clears old rows below, while null returns early.
        binding.faqItems.visibility =  if (! ids.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.faqLabel.visibility = if (! ids.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (ids == null) return
        binding.faqItems.removeAllViews()
        for(i in ids.indices) {
            // Inflating with a null parent drops the layout params set on the row's root in XML;
            // addView gives the row default params from faqItems instead.
            val view = layoutInflater.inflate(R.layout.item_help_faq_element, null)
            // The header serves as both tag and label, so two FAQs with the same header navigate
            // with identical arguments.
            view.tag = ids[i].header
            view.setOnClickListener { v ->
                navigateToHelpDetail(v)
            }
            view.findViewById<TextView>(R.id.fragment_help_faq_item_text).text = ids[i].header
            binding.faqItems.addView(view, i)
        }
    }

    // Checks whether any installed app can handle a dial intent for the number
    private fun canDial(context: Context, number: String): Boolean {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
        val manager: PackageManager = context.packageManager
        val infos = manager.queryIntentActivities(intent, 0)
        // For example, one installed dialer gives a list of size 1 and true, while an empty result
        // gives false.
        return infos.size > 0
    }

    /**
     * Resolves the colour resource through ContextCompat, then tints each non-null compound
     * drawable with SRC_IN. SRC_IN keeps each icon's alpha shape but replaces its colours; the
     * text is set to the same colour.
     */
    private fun tintIconColor(textView: TextView, tintColor: Int) {
        val tintColorValue = ContextCompat.getColor(textView.context, tintColor)
        for (drawable in textView.compoundDrawables) {
            drawable?.apply {
                colorFilter =
                    PorterDuffColorFilter(tintColorValue, PorterDuff.Mode.SRC_IN)
            }
        }
        textView.setTextColor(tintColorValue)
    }
}
