/*
 * Base screen that gets a view model from a factory, passes each UiState from its liveData to the
 * subclass, and controls the host activity's toolbar, bottom nav, paging and thumbnails through
 * NavigationCallbacks. Lifecycle order matters: onAttach runs injection and captures the host,
 * onCreate resets that chrome and creates the view model, onCreateView refreshes it and sets the
 * title, and onViewCreated sets transitions and starts observing. The connection listener is added
 * in onResume and removed in onPause, and the no-connection view follows both onStart and the
 * connection callbacks. Back presses go through navigateBackOrFinish, which pops the nav stack or
 * finishes the activity.
 */
package app.content

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModel
import app.di.ContentLibMarker
import app.navigation.NavigationCallbacks
import state.UiState
import app.ui.ConnectionCallbacks
import app.ui.ConnectionClickListener
import app.ui.ProfileImageLoader
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.hl.ecosystem.utils.ConnectionStateManager
import com.intuition.hle.R
import dagger.android.support.AndroidSupportInjection

/**
 * Subclasses supply the view model class and handle states, and M is the model type carried by
 * UiState.
 */
abstract class BaseFragment<T: BaseViewModel<M>, M> : Fragment(), ContentLibMarker, ConnectionCallbacks {
    /**
     * Stays null when the activity does not implement NavigationCallbacks, and every chrome setter
     * below then does nothing.
     */
    private var host: NavigationCallbacks? = null

    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageLoader: ProfileImageLoader

    lateinit var connectionStateManager: ConnectionStateManager

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate, then used by onCreateView, onViewCreated and onPause.
     */
    lateinit var viewModel: T

    /**
     * Zero means not loaded yet, so the resource is read on first access and cached after that.
     */
    private var animTime: Long = 0
        get() {
            if (field == 0L) {
                field = resources.getInteger(R.integer.browse_animTime).toLong()
            }
            return field
        }

    protected lateinit var backPressCallback: OnBackPressedCallback

    protected abstract fun getViewModelClass(): Class<T>

    protected abstract fun <V : UiState<M>> onStateChanged(state: V)

    @CallSuper
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the members are set before any later lifecycle
        // step uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        if (context is NavigationCallbacks)
            host = context

        // The fragment is the lifecycle owner, so the callback is active only while the fragment
        // is started and is removed when the fragment is destroyed.
        registerBackPressCallback(true)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view model is created and restores visible toolbar and bottom nav that
        // an earlier screen may have hidden.
        resetUiState()
        initializeViewModel()
    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs on every view creation, including when the fragment returns from the back stack.
        viewModel.refresh()
        setBottomNavHidden(false)
        setupActionBar()
        (activity as AppCompatActivity).invalidateOptionsMenu()
        // Fragment's default returns a view only when a layout id was given to its constructor,
        // otherwise null.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTransitions()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not get duplicate callbacks.
        viewModel.liveData.observe(viewLifecycleOwner, ::onStateChanged)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        connectionStateManager.addListener(this)
        setToolbarHidden(false)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        // Pairs with addListener in onResume, so no connection callbacks arrive while paused.
        connectionStateManager.removeListener(this)
        // Scroll positions are stored only for subclasses that opt in.
        if (shouldSaveScrollState())
            saveRecyclerStates()
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        // Syncs the banner with the current state, because the listener only starts in onResume.
        setNoConnectionVisible(!connectionStateManager.isConnected)
    }

    @CallSuper
    override fun onDisconnected() {
        setNoConnectionVisible(true)
    }

    @CallSuper
    override fun onConnected() {
        setNoConnectionVisible(false)
    }

    @CallSuper
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Remove the search button if it's not supposed to be visible on this view
        if (shouldHideSearch())
            // A menu without this item is left unchanged.
            menu.findItem(R.id.searchFragment)?.let { it.isVisible = false }
    }

    fun setToolbarHidden(toolbarHidden: Boolean) {
        host?.setToolbarHidden(toolbarHidden)
    }

    fun setBottomNavHidden(bottomNavHidden: Boolean) {
        host?.setNavHidden(bottomNavHidden)
    }

    fun setSwipeEnabled(enabled: Boolean) {
        host?.setPagingEnabled(enabled)
    }

    fun setDrawerHidden(hidden: Boolean) {
        host?.setThumbnailsHidden(hidden)
    }

    protected fun selectTab(id: Int, imageContainerId: Int, bundle: Bundle) {
        host?.openTab(id, imageContainerId, bundle)
    }

    fun navigateTo(@IdRes destId: Int, args: Bundle? = null) {
        // Exit and reenter transitions must be set before navigate so the outgoing screen uses
        // them.
        applyEnterExitTransitions()
        findNavController()
                .navigate(destId, args)
    }

    protected open fun navigateBackOrFinish() {
        // popBackStack returns false when nothing can be popped, and then the whole activity
        // closes.
        if (!findNavController().popBackStack())
            requireActivity().finish()
    }

    fun showSnackbar(message: String) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The click handler and a snackbar action for unavailable clicks are combined with connection
     * state, and allowInOffline is passed along unchanged.
     */
    fun createNetworkClickListener(onClick: () -> Unit, allowInOffline: Boolean = false): ConnectionClickListener {
        return ConnectionClickListener(connectionStateManager, NotAvailableClickAction(), OnClickWrapper(onClick), allowInOffline)
    }

    protected open fun shouldSaveScrollState(): Boolean {
        return false
    }

    protected open fun shouldHideSearch(): Boolean {
        return false
    }

    /**
     * shouldOverride becomes the callback's initial enabled flag.
     */
    private fun registerBackPressCallback(shouldOverride: Boolean) {
        // Instantiate back press callback
        backPressCallback = BackPressCallback(shouldOverride)

        // Register back press callback
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, backPressCallback)
    }

    protected open fun getTitleText(): String {
        return ""
    }

    protected open fun getNoConnectionView(): View? {
        return view?.findViewById(R.id.no_connection_view)
    }

    protected open fun getRecyclerViews(): Set<RecyclerView> {
        return setOf()
    }

    /**
     * Forward axis for entering and backward for returning, both lasting the browse_animTime
     * resource.
     */
    open fun setupTransitions() {
        MaterialSharedAxis(0, true).apply {
            duration = resources.getInteger(R.integer.browse_animTime).toLong()
            enterTransition = this
        }
        MaterialSharedAxis(0, false).apply {
            duration = animTime
            returnTransition = this
        }
    }

    private fun initializeViewModel() {
        viewModelFactory?.let {
            // The provider is scoped to this fragment, so the same view model instance survives
            // configuration changes.
            viewModel = ViewModelProvider(this, it).get(getViewModelClass())
        }
    }

    private fun applyEnterExitTransitions() {
        MaterialSharedAxis(0, true).apply {
            duration = animTime
            exitTransition = this
        }
        MaterialSharedAxis(0, false).apply {
            duration = animTime
            reenterTransition = this
        }
    }

    private fun saveRecyclerStates() {
        // Each state is keyed by the RecyclerView's id, and a missing layoutManager stores null.
        getRecyclerViews().forEach { recycler ->
            viewModel.savedState
                .put(recycler.id, recycler.layoutManager?.onSaveInstanceState())
        }
    }

    private fun setNoConnectionVisible(visible: Boolean) {
        // Does nothing when the screen has no no_connection_view.
        getNoConnectionView()?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun resetUiState() {
        setToolbarHidden(false)
        setHasOptionsMenu(true)
        setBottomNavHidden(false)
    }

    protected open fun hideKeyboard(view: View?) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    protected fun setupActionBar() {
        (activity as AppCompatActivity).supportActionBar?.title = getTitleText()
    }

    /**
     * Lets back presses run navigateBackOrFinish, which subclasses may override.
     */
    inner class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            navigateBackOrFinish()
        }
    }

    private class OnClickWrapper(private val onClick: () -> Unit) : () -> Unit {
        override fun invoke() {
            onClick.invoke()
        }
    }

    /**
     * Inner class, since it needs the fragment's context and snackbar; requireContext throws if
     * the fragment is detached.
     */
    private inner class NotAvailableClickAction() : () -> Unit {
        override fun invoke() {
            showNotAvailableMessage()
        }

        fun showNotAvailableMessage() {
            val msg = requireContext().getString(R.string.action_not_available)
            showSnackbar(msg)
        }
    }
}
