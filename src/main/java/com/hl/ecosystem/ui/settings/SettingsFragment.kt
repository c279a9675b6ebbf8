/*
 * Shows a settings screen with a language row, a switch for downloading only over Wi-Fi and a row
 * that opens the system notification settings. onCreateView builds the binding through the base
 * class, seeds the switch from the view model, wires the rows and sets up the toolbar. onStart and
 * onResume hide the shared toolbar, the bottom navigation and the keyboard each time the screen
 * returns. State updates are ignored, so the view model is used only for direct reads and writes.
 */
package com.hl.ecosystem.ui.settings

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import profile.settings.ProfileSettingsViewModel
import com.intuition.hle.R
import app.ui.binding.SettingsBinding
import app.content.ViewBindingFragment
import state.UiState

class SettingsFragment : ViewBindingFragment<SettingsBinding, ProfileSettingsViewModel, List<Any>>(SettingsBinding::inflate) {

    override fun getViewModelClass() = ProfileSettingsViewModel::class.java
    override fun shouldHideSearch(): Boolean = true
    override fun <V : UiState<List<Any>>> onStateChanged(state: V) {}

    private fun setupToolbar() {
        binding.settingsToolbar.setupWithNavController(findNavController())
        // Overrides the title that setupWithNavController fills in from the destination label.
        binding.settingsToolbar.title = " "
        binding.settingsToolbar.navigationIcon = context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_clea) }
        setDrawerHidden(true)
    }

    private fun onSwitchLanguageClick(v: View) {
        Log.d("SettingsFragment", "SwitchLanguage button was click")
        viewModel.refreshProfile()
    }

    private fun onNotificationSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Inside this listener buttonView.isChecked equals the isChecked argument, so either value
        // gives the same result.
        viewModel.setDownloadOnlyWiFi(buttonView.isChecked)
    }

    private fun openNotificationSettings(v: View) {
        // Opens this app's page in the system notification settings, selected by the package name
        // extra.
        Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("android.provider.extra.APP_PACKAGE", requireActivity().packageName)
            .let { requireActivity().startActivity(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The row is hidden, so its click listener only takes effect if the row is made visible
        // elsewhere.
        binding.switchLanguageLayout.visibility = View.GONE
        binding.switchLanguageLayout.setOnClickListener { onSwitchLanguageClick(it) }

        with(binding.downloadWifiSwitch) {
            // Set before the listener is attached, so seeding the stored value does not call
            // setDownloadOnlyWiFi back.
            isChecked = viewModel.isDownloadOnlyWiFi
            setOnCheckedChangeListener { buttonView, isChecked -> onNotificationSwitchChanged(buttonView, isChecked) }
        }

        binding.notificationSettingsLayout.setOnClickListener{ this.openNotificationSettings(it) }

        setupToolbar()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard(requireView())
    }

    override fun onStart() {
        super.onStart()
        setToolbarHidden(true)
        setBottomNavHidden(true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reapplies the horizontal margins from resources after a configuration change. The cast
        // requires rootContainer to sit inside a LinearLayout.
        with(resources.getDimensionPixelSize(R.dimen.agreement_recycler_margin)) {
            (binding.rootContainer.layoutParams as LinearLayout.LayoutParams).setMargins(this, 0, this, 0)
        }
    }
}
