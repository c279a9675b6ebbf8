/*
 * Supports the help screen. Its state starts as loading and is replaced with the FAQ headers each
 * time the settings repository emits them, while the organisation locale is exposed separately.
 * The helper methods pass links, phone numbers and addresses to other apps through intents.
 */
package help

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.base.BaseViewModel
import com.hl.ecosystem.data.remote.models.login.OrgLocale
import settings.SettingsRepository
import state.UiState

/**
 * Help screen: the organisation's locale (links and contacts) and its FAQ headers; opens links,
 * the dialer and the mail app.
 */
open class HelpViewModel(private val settingsRepository: SettingsRepository) : BaseViewModel<HelpUiState>() {

    val localeLiveData: LiveData<OrgLocale?> = settingsRepository.observeOrgLocale()

    init {
        val state = MediatorLiveData<UiState<HelpUiState>>()
        state.value = HelpState()
        // Every emission ends the loading state, even a null list, and a later emission replaces
        // the earlier one.
        state.addSource(settingsRepository.observeChannels()) { state.value = HelpState(HelpUiState(it), false) }
        liveData = state
    }

    override fun createState(): UiState<HelpUiState> = HelpState()

    override fun refresh() {
        settingsRepository.refresh()
    }

    open fun openUrl(url: String, activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    open fun dialNumber(number: String, activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }

    open fun composeEmail(address: String, activity: Activity, subject: String) {
        // The bare mailto: URI limits SENDTO to mail apps, and the address goes in EXTRA_EMAIL as
        // a one-element array.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        activity.startActivity(intent)
    }
}
