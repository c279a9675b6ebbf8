package com.hl.ecosystem.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import app.base.MainViewModel
import app.deeplink2.DeeplinkDialogFragment
import app.deeplink2.DeeplinkModel
import app.deeplink2.DeeplinkType
import app.navigation.NavigationCallbacks
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.FirebaseApp
import com.hl.ecosystem.ui.views.BadgeBottomNavigationView
import com.hl.ecosystem.utils.ConnectionStateManager
import com.intuition.hle.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * The main screen: toolbar, bottom tabs and the navigation host of the tab graphs. It routes
 * notification taps and deep links through MainViewModel and sends a signed-out user to sign-in.
 */
class MainActivity : AppCompatActivity(), HasAndroidInjector, NavigationCallbacks {

    @JvmField
    var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>? = null

    @JvmField
    var connectionStateManager: ConnectionStateManager? = null

    @JvmField
    var viewModelFactory: ViewModelProvider.Factory? = null

    private lateinit var viewModel: MainViewModel
    private lateinit var navController: NavController
    private lateinit var toolbar: Toolbar
    private lateinit var bottomNavigation: BadgeBottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        bottomNavigation = findViewById(R.id.bottom_navigation)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        bottomNavigation.setupWithNavController(navController)

        viewModel = ViewModelProvider(this, viewModelFactory!!).get(MainViewModel::class.java)
        viewModel.profile.observe(this) { profile ->
            if (profile == null || !profile.isLoggedIn) {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
        }
        viewModel.navigation.observe(this) { command ->
            if (command.targetId != -1) bottomNavigation.selectedItemId = command.targetId
            navController.navigate(command.targetDest, command.args)
        }
        viewModel.deepLinkTarget.observe(this) { link -> if (link != null) openDeepLinkTarget(link) }
        val notificationTab = addNotificationBadge()
        viewModel.unreadCount.observe(this) { count -> bottomNavigation.updateBadge(count ?: 0, notificationTab) }
        // FirebaseApp.initializeApp gives no app when the build carries no Firebase options.
        if (FirebaseApp.getApps(this).isNotEmpty()) viewModel.initPushNotifications()
        handleIntent(intent)
    }

    /**
     * Puts the badge layout into the notifications tab, where BadgeBottomNavigationView finds its
     * count view; returns that tab's position.
     */
    private fun addNotificationBadge(): Int {
        val position = (0 until bottomNavigation.menu.size()).first { bottomNavigation.menu.getItem(it).itemId == R.id.nav_not }
        val itemView = (bottomNavigation.getChildAt(0) as BottomNavigationMenuView).getChildAt(position) as ViewGroup
        LayoutInflater.from(this).inflate(R.layout.badge_layout, itemView, true)
        return position
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        intent.data?.let { viewModel.openDeepLink(it) }
        viewModel.handleIntent(intent, this)
    }

    /**
     * Opens the title, folder or award a stored deep link points to; a link meant for another level
     * or locale shows the deep link dialog instead. The stored link is cleared either way.
     */
    private fun openDeepLinkTarget(link: DeeplinkModel) {
        viewModel.clearDeepLink()
        if (!viewModel.matchesLevel(link)) {
            DeeplinkDialogFragment.newInstance(R.string.deeplink_level_error).show(supportFragmentManager, null)
            return
        }
        if (!viewModel.matchesLocale(link)) {
            DeeplinkDialogFragment.newInstance(R.string.deeplink_locale_error).show(supportFragmentManager, null)
            return
        }
        when (link.type) {
            DeeplinkType.Title -> navController.navigate(R.id.contentDetailsFragment, bundleOf("titleId" to link.deeplinkId))
            DeeplinkType.Folder, DeeplinkType.SmartFolder ->
                openTab(R.id.nav_browse, R.id.browseFragment, bundleOf("childId" to link.deeplinkId, "title" to link.folderTitle))
            DeeplinkType.AwardDetails, DeeplinkType.BadgeDetails -> navController.navigate(
                R.id.awardsFragment, bundleOf("idKey" to link.deeplinkId, "isBadgedKey" to (link.type == DeeplinkType.BadgeDetails)))
            DeeplinkType.None -> Unit
        }
    }

    /** The player's result (request 10 from details, playlists and downloads) carries its message for the learner. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val message = data?.getStringExtra("responseMsg")
        if (requestCode == 10 && !message.isNullOrEmpty()) Snackbar.make(findViewById(R.id.nav_host_fragment), message, Snackbar.LENGTH_LONG).show()
    }

    /** The toolbar's menu: its item ids are the destinations they open; screens hide search in onPrepareOptionsMenu. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        item.onNavDestinationSelected(navController) || super.onOptionsItemSelected(item)

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector!!

    override fun openTab(tabResId: Int, tabFragmentId: Int, bundle: Bundle) {
        bottomNavigation.selectedItemId = tabResId
        navController.navigate(tabFragmentId, bundle)
    }

    override fun setNavHidden(hide: Boolean) {
        if (::bottomNavigation.isInitialized) bottomNavigation.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun setPagingEnabled(enable: Boolean) = Unit

    override fun setThumbnailsHidden(hide: Boolean) = Unit

    override fun setToolbarHidden(hide: Boolean) {
        // The start destination is created while the layout inflates, before the toolbar is looked up.
        if (::toolbar.isInitialized) toolbar.visibility = if (hide) View.GONE else View.VISIBLE
    }
}
