package com.hl.ecosystem.ui.settings

import android.graphics.Rect
import android.view.View
import android.widget.CompoundButton
import com.hl.ecosystem.EcosystemApplication
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Settings, opened from the main screen's menu, show their rows on screen; the Wi-Fi-only download switch
 * is kept in the learner's profile and shown again when settings reopen; the notification row opens the system's
 * notification settings for this app.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    @Test
    fun wifiOnlySwitchIsKeptAndNotificationRowOpensSystemSettings() {
        StandInSession.signIn()
        val app = RuntimeEnvironment.getApplication() as EcosystemApplication
        val before = app.userProfileUsecase.userProfile!!.isDownloadOnlyWiFi
        val (activity, nav) = StandInSession.mainScreen()
        StandInSession.tapMenu(activity, R.id.settingsFragment)
        idleUntil { activity.findViewById<CompoundButton>(R.id.download_wifi_switch) != null }
        // The rows are laid out on screen, not pushed off it by a divider.
        for (row in listOf(R.id.download_wifi_switch, R.id.notification_settings_layout)) {
            assertTrue(activity.findViewById<View>(row).getGlobalVisibleRect(Rect()))
        }
        activity.findViewById<CompoundButton>(R.id.download_wifi_switch).performClick()
        assertEquals(!before, app.userProfileUsecase.userProfile!!.isDownloadOnlyWiFi)

        nav.popBackStack()
        StandInSession.tapMenu(activity, R.id.settingsFragment)
        idleUntil { activity.findViewById<CompoundButton>(R.id.download_wifi_switch) != null }
        assertEquals(!before, activity.findViewById<CompoundButton>(R.id.download_wifi_switch).isChecked)

        activity.findViewById<View>(R.id.notification_settings_layout).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.action)
        assertTrue(intent.getStringExtra("android.provider.extra.APP_PACKAGE") == activity.packageName)
    }
}
