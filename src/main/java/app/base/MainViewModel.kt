/*
 * Activity-level view model that connects the profile, sync, deep link and notification sources to
 * the UI. A push token is requested once and registered through the profile manager. Notification
 * intents go from handleIntent to handleNotification. That method either posts a NavigationCommand
 * on navigation, passes a URI to the deep link handler, or starts an outside activity such as a
 * store page or a custom tab. Level and locale checks compare deep link targets with the current
 * profile.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.URLUtil
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.DeepLinkHandler
import app.deeplink2.DeeplinkModel
import app.domain.profile.UserProfileManager
import app.domain.sync.SyncManager
import app.network.errors.NetworkErrorSource
import app.notification.NotificationActions
import app.repository.SingleLiveEvent
import com.google.firebase.messaging.FirebaseMessaging
import com.hl.ecosystem.data.remote.models.login.OrgLocale
import com.hl.ecosystem.data.remote.models.login.OrganizationSettings
import com.intuition.hle.R
import java.util.Locale
import kotlinx.coroutines.launch
import notification.repository.NotificationRepository

class MainViewModel(
    private val profileUseCase: UserProfileManager,
    private val syncDbUseCase: SyncManager,
    private val deepLinkUseCase: DeepLinkHandler,
    private val notificationsUseCase: NotificationRepository,
    errorUseCase: NetworkErrorSource,
) : ViewModel() {

    // track if we already registered so we don't register twice
    private var tokenRegistered = false

    val profile = profileUseCase.profileLiveData
    val errors = errorUseCase.networkError

    /**
     * Kept private and writable here, while the UI observes it only through the read-only
     * navigation property.
     */
    private val navigationSource = SingleLiveEvent<NavigationCommand>()
    val navigation: LiveData<NavigationCommand> = navigationSource


    fun initPushNotifications() {
        if (!tokenRegistered) {
            // The flag is set before the asynchronous token request, so a repeated call while the
            // request is pending does not start another one. It is never reset, even when the
            // request fails.
            tokenRegistered = true
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (task.isSuccessful && task.result != null) {
                        Log.d("FCM", "addOnCompleteListener  token generated from the app: ${task.result} " )
                        // Registration is launched in viewModelScope, so it is tied to this view
                        // model's lifetime.
                        viewModelScope.launch {
                            profileUseCase.registerDeviceToken(task.result)
                        }
                    }
                }
        }
    }

    /**
     * Check whether an item targeted to the user's level
     */
    fun matchesLevel(deeplink: DeeplinkModel): Boolean {
        // Without a profile the level is an empty string. A deeplink with no level matches every
        // user; otherwise the levels must match ignoring case, so "Senior" matches "senior".
        val levelValue = profileUseCase.userProfile?.levelValue ?: ""
        return deeplink.isLevelEmpty() || levelValue.equals(deeplink.level, true)

    }

    /**
     * Check whether an item targeted to the user's locale
     */
    fun matchesLocale(deeplink: DeeplinkModel): Boolean {
        val locale = profileUseCase.userProfile?.localeValue ?: ""
        // Same rule as matchesLevel, applied to the profile's localeValue.
        return deeplink.isLocaleEmpty() || locale.equals(deeplink.locale, true)
    }

    /**
     * Remove deeplinkmodel object
     */
    fun clearDeepLink() {
        deepLinkUseCase.reset()
    }

    /**
     * Pending deeplink to process
     */
    val deepLinkTarget: LiveData<DeeplinkModel> get() = deepLinkUseCase.observeState()

    /**
     * Each read builds a new mapped LiveData over the organization settings, so an observer should
     * read it once and keep the result.
     */
    val locale2: LiveData<OrgLocale?>
        get() = Transformations.map(profileUseCase.getOrganizationSettings()) { findUserLocale(it) }

    /**
     * Observe number of unread notifications
     */
    val unreadCount get() = notificationsUseCase.observeUnreadCount()

    /**
     * Force profile refresh
     */
    fun refreshProfile() {
        profileUseCase.refreshProfile()
    }

    /**
     * Branches that return early post no navigation command: rateapp, weblink, deeplink, and
     * unknown types when openNotificationTab is false. The awards destinations use targetId -1.
     */
    fun handleNotification(
        _id: Int,
        requestType: String,
        requestParameter: String,
        ctx: Context,
        openNotificationTab: Boolean = true
    ) {
        val id = _id
        Log.d("FCM", "handleNotification navigate to requestType: ${requestType}")
        // Only types listed in NotificationActions.actions are marked acknowledged, and this
        // happens before any branch returns.
        if(NotificationActions.actions.contains(requestType) ){
            notificationsUseCase.updateStatus(id, "acknowledged")
        }


        var targetId: Int
        var targetDest: Int
        var args: Bundle

        when (requestType) {
            "events" -> {
                targetDest = R.id.homeFragment
                targetId = R.id.nav_home
                args = Bundle()
                args.putBoolean("scrollToEventsParameter", true)

            }

            "open_badge_details",
            "open_award_certificate_details" -> {
                targetId = -1
                targetDest = R.id.awardsFragment
                args = Bundle()
                args.putString("idKey", requestParameter)
                // True only for open_badge_details, so the awards screen can tell which of the two
                // request types sent it the idKey.
                args.putBoolean("isBadgedKey", requestType == "open_badge_details")

            }
            "awards" -> {
                targetId = -1
                targetDest = R.id.awardsFragment
                args = Bundle()

            }
            "rateapp" -> {
                openStoreLink(ctx)
                return
            }

            "weblink" -> {
                if (requestParameter.isNotEmpty()) {
                    openCustomTab(ctx, requestParameter)
                }
                return
            }


            "homescreen" -> {
                targetDest = R.id.homeFragment
                targetId = R.id.nav_home
                args = Bundle()

            }

            "deeplink" -> {
                if (requestParameter.isNotEmpty()) {
                    // When the notification tab is not wanted, popBackStack is passed as true.
                    openDeepLink( Uri.parse(requestParameter), !openNotificationTab)
                }
                return

            }

            else -> {
                // Unknown types open the notification screen with the raw id, type and parameter;
                // with openNotificationTab false they are dropped after acknowledgement.
                if (openNotificationTab) {
                    targetId = R.id.nav_not
                    targetDest = R.id.notificationFragment
                    args = Bundle()
                    args.putInt("id", id)
                    args.putString("requestParameter", requestParameter)
                    args.putString("requestType", requestType)
                }
                else {
                    return
                }

            }
        }

        navigationSource.setValue(NavigationCommand(targetId, targetDest, args))

    }

    fun handleIntent(msgIntent: Intent, ctx: Context) {
        // Only intents with an id extra are treated as notifications. The id is read as a string,
        // and a non-string or non-numeric value such as "abc" leaves id at 0, because the failed
        // toInt never assigns.
        if (msgIntent.extras?.containsKey("id") == true) {
            var id = 0
            try {
                msgIntent.extras?.let {
                    it.getString("id", "0")?.let { value -> id = value.toInt() }
                }
            } catch (e: NumberFormatException) {

            }
            val requestType = msgIntent.extras?.getString("requestType") ?: ""
            val requestedParam = msgIntent.extras?.getString("requestParameter") ?: ""

            handleNotification(
                id,
                requestType.lowercase(Locale.ROOT),
                requestedParam, ctx
            )
        }
    }

    /**
     * Force database refresh
     */
    fun syncDatabase() {
        syncDbUseCase.start()
    }

    /**
     * Process the deeplink result
     */
    fun openDeepLink(deeplink: Uri, popBackStack:Boolean=false) {
        deepLinkUseCase.handleDeepLink(deeplink, popBackStack)
    }

    /**
     * Opens either the app on google play (if installed) or the google play website
     */
    private fun openStoreLink(ctx: Context) {
        val packageName: String = ctx.applicationInfo.packageName
        val packageManager = ctx.applicationContext.packageManager
        // If some activity resolves the market URI, the store app is opened; otherwise the https
        // store page is used. The same package name goes into both.
        val playstoreUri: String =
            if ((Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )).resolveActivity(packageManager) != null
            ) {
                "market://details?id=$packageName"
            } else {
                "https://play.google.com/store/apps/details?id=$packageName"
            }

        ContextCompat.startActivity(
            ctx,
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(playstoreUri)
            ),
            null
        )

    }

    /**
     * Scans the regions in order and returns the first locale whose code equals the profile's
     * locale exactly, with case counting. Without a profile the codes are compared with an empty
     * string, and null settings or regions give null.
     */
    private fun findUserLocale(settings: OrganizationSettings?): OrgLocale? =
        settings?.regions?.let { list ->
            var orgLocale: OrgLocale?
            for (i in list) {
                for (j in i.locales) {
                    orgLocale = j
                    if (orgLocale.locale == (profileUseCase.userProfile?.locale ?: "")) {
                        return@let orgLocale
                    }
                }

            }

            null
        }

    private fun openCustomTab(context: Context, url: String) {
        val colorAccent = CustomTabColorSchemeParams.Builder()
            .setNavigationBarColor(ContextCompat.getColor(context, R.color.greenColor))
            .setToolbarColor(ContextCompat.getColor(context, R.color.greenColor))
            .build()

        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(colorAccent)
            .build()
        // URLUtil.guessUrl completes partial input, such as a missing scheme, before it is parsed.
        customTabsIntent.launchUrl(context, Uri.parse(URLUtil.guessUrl(url)))
    }
}
