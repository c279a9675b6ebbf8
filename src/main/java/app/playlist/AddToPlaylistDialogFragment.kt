/*
 * Shows an alert dialog listing playlists with checkboxes, so that one title can be added to or
 * removed from several playlists at once. The content view and adapter are built in onCreateDialog
 * and the view model is created in onCreate. Loading starts in onCreateView, and state is rendered
 * once onViewCreated observes it. Done starts disabled and is enabled by the first checkbox
 * change. On Done, each row's selection is compared with whether it already holds the title, and
 * only the differences are sent to the view model.
 */
package app.playlist

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.hl.ecosystem.utils.ConnectionStateManager
import com.intuition.hle.R
import app.di.ContentLibMarker
import androidx.fragment.app.DialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import state.UiState

class AddToPlaylistDialogFragment : DialogFragment(), ContentLibMarker {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var connectionStateManager: ConnectionStateManager

    private lateinit var progress: ProgressBar
    private lateinit var button: Button
    private lateinit var recycler: RecyclerView
    private var adapter: AddToPlaylistAdapter? = null
    lateinit var viewModel: AddToPlaylistViewModel
    /**
     * Read from the "TITLE_ID" argument in onCreate; if the argument is absent, this is an empty
     * string.
     */
    lateinit var titleId: String

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(
        requireContext(),
        R.style.AlertDialogTheme
    ).apply {
        setView(createContentView())
        setNegativeButton(R.string.fragment_filters_cancel, ::onNegativeClick)
        setPositiveButton(R.string.fragment_filters_done) { dialog, which -> onPositiveClick(dialog, which) }
    }.create().apply {
        // An AlertDialog's buttons are only set up once it is shown, so the positive button is
        // fetched from this listener.
        setOnShowListener { onDialogShow(this, it) }
        window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory and the connection manager are set
        // before any later lifecycle step uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory = viewModelFactory ?: return
        titleId = requireArguments().getString("TITLE_ID", "")
        viewModel = ViewModelProvider(this, viewModelFactory).get(AddToPlaylistViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel.loadPlaylists(titleId)
        return inflater.inflate(R.layout.fragment_add_to_playlist, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.liveData.observe(viewLifecycleOwner) {
            renderState(it)
        }
    }

    private fun renderState(state: UiState<List<PlaylistItem>>) {
        // Progress and list are shown one at a time; a state with null data leaves the current
        // rows in place.
        progress.isVisible = state.isLoading
        recycler.isVisible = !state.isLoading
        state.data?.let { adapter!!.submitItems(it) }
    }

    private fun createContentView(): View {
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.fragment_add_to_playlist, null, false)
        recycler = contentView.findViewById(R.id.fragment_add_recycler)
        progress = contentView.findViewById(R.id.fragment_add_progress)
        // The changed row is passed in, but the change is only used as a signal to enable Done.
        adapter = AddToPlaylistAdapter { model -> enablePositiveButton(model) }
        recycler.adapter = adapter
        contentView.findViewById<View>(R.id.fragment_add_new_playlist).setOnClickListener { onNewPlaylistClick(it) }
        return contentView
    }

    private fun enablePositiveButton(model: PlaylistItem) {
        button.isEnabled = true
    }

    private fun onNewPlaylistClick(view: View) {
        findNavController().navigate(R.id.createPlaylist, bundleOf("titleId" to titleId))
        dismiss()
    }

    private fun onDialogShow(dialog: AlertDialog, di: DialogInterface) {
        // This field must be assigned before any checkbox callback runs enablePositiveButton.
        button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        button.isEnabled = false
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        // When offline, nothing is sent: a snackbar is shown on the activity's content view, and
        // the dialog still closes.
        if (!connectionStateManager.isConnected()) {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                requireContext().getString(R.string.action_not_available),
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            val items = adapter?.getItems()
            items?.forEach {
                // For example, a row checked now whose playlist lacks the title gets an add, and
                // an unchecked row whose playlist has it gets a remove; unchanged rows send
                // nothing.
                if (it.selected && !it.containsTitle) viewModel.addTitleToPlaylist(titleId, it.playlistId)
                if (!it.selected && it.containsTitle) viewModel.removeTitleFromPlaylist(it.playlistId, titleId)
            }
        }
        dialog.dismiss()
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
