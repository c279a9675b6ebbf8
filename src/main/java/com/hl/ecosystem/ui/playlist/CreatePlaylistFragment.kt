/*
 * Builds a screen that either creates a playlist (when the "id" argument is 0) or edits an
 * existing one (when it is positive), showing that playlist's titles only in the edit case.
 * Arguments read in onCreateView fill the name and description fields and set the mode.
 * validateName runs on every keystroke and on save, and turns the save button on or off. A save
 * click sends createPlaylist through the view model only when the text changed. The view model's
 * resultCode then reaches handleSaveResult, which either leaves the screen or shows a Snackbar.
 */
package com.hl.ecosystem.ui.playlist

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import app.content.ViewBindingFragment
import ui.click.ItemClickAction
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.hl.ecosystem.content.player.ContentPlayModel
import com.hl.ecosystem.content.player.PlayerActivity
import app.ui.binding.FargmentCreatePlaylistBinding
import com.intuition.hle.R
import app.playlist.ui.PlaylistAdapter
import app.playlist.ui.PlaylistItemModel
import java.net.HttpURLConnection
import app.playlist.AddToPlaylistDialogFragment
import app.playlist.CreatePlaylistAdapter
import app.playlist.PlaylistViewModel
import state.UiState

class CreatePlaylistFragment : ViewBindingFragment<FargmentCreatePlaylistBinding, PlaylistViewModel, List<PlaylistItemModel>>(
    FargmentCreatePlaylistBinding::inflate
) {

    /**
     * 0 selects create mode; a positive value is the playlist being edited, which picks the header
     * text, the failure message and whether items load.
     */
    private var playlistId: Int = 0

    /**
     * Holds the description as passed in, so a save with no edits can be detected and skipped.
     */
    private lateinit var description: String
    private lateinit var title: String
    /**
     * Only initialized in edit mode by setupRecyclerView, so any access must check isInitialized
     * first.
     */
    private lateinit var adapter: PlaylistAdapter
    /**
     * Empty when no title came with the arguments; otherwise the title is offered in the
     * add-to-playlist dialog after a successful save.
     */
    private lateinit var titleId: String

    private fun openPlayer(playListItem: PlaylistItemModel) {
        val intent = Intent(activity, PlayerActivity::class.java)
        intent.putExtra("content_type_key", ContentPlayModel(playListItem))
        startActivity(intent)
    }

    /**
     * The when yields true when save must be blocked: an empty name, or one longer than
     * edit_text_length_count. For example, if that limit were 30, a 31-character name shows the
     * error and turns red, while a 30-character name clears the error.
     */
    private fun validateName(textInputLayout: TextInputLayout, editText: EditText) {
        editText.text.let {
            when {
                it.isEmpty() -> {
                    editText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    true
                }
                it.length > resources.getInteger(R.integer.edit_text_length_count) -> {
                    val errorText = getString(R.string.error_longer_text, resources.getInteger(R.integer.edit_text_length_count))
                    // Setting the same error again on every extra keystroke is skipped.
                    if (textInputLayout.error != errorText) {
                        textInputLayout.error = errorText
                    }
                    editText.setTextColor(ContextCompat.getColor(requireContext(), R.color.badge_view_color))
                    true
                }
                else -> {
                    textInputLayout.error = ""
                    editText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    false
                }
            }.also {
                // A blocked save greys the button tint and disables it; a valid name restores
                // white and enables it.
                binding.saveButton.setColorFilter(
                    if (it) ContextCompat.getColor(requireContext(), R.color.filters_button_color_transparent)
                    else ContextCompat.getColor(requireContext(), R.color.white)
                )
                binding.saveButton.isEnabled = !it
            }
        }
    }

    private fun handleSaveResult(resultCode: Int) {

        // The spinner shown by the save click is hidden whatever code comes back.
        binding.progressBar.visibility = View.GONE
        when (resultCode) {
            HttpURLConnection.HTTP_OK -> {

                // Observing stops before leaving, so a later emission does not run this handler
                // again on a screen that is going away.
                viewModel.resultCode.removeObservers(viewLifecycleOwner)

                // The callback is removed first so the following back press actually navigates
                // back instead of being intercepted.
                backPressCallback.remove()
                requireActivity().onBackPressed()

                showAddToPlaylistDialog()
            }
            // 409 is treated as a playlist with the same name already existing.
            HttpURLConnection.HTTP_CONFLICT -> {
                Snackbar.make(requireView(), R.string.create_playlist_fragment_duplicate, Snackbar.LENGTH_LONG).show()
            }
            else -> {
                // Any other code gets a failure message that matches the mode.
                val resId = if (playlistId == 0) {
                    R.string.create_playlist_fragment_cannot_create
                } else {
                    R.string.create_playlist_fragment_cannot_update
                }
                Snackbar.make(requireView(), resId, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    private fun setupSaveButton() {
        binding.saveButton.setOnClickListener {
            with(binding.fragmentCreatePlTextInputLayout) {
                val nameInputEditText = binding.fragmentCreatePlName
                validateName(this, nameInputEditText)
            }

            hideKeyboard(binding.root)

            // Both fields are read after validation, but this click path does not check its
            // result.
            val enteredTitle = binding.fragmentCreatePlName.text.toString()
            val enteredDescription = binding.fragmentCreatePlDescription.text.toString()

            // Nothing was changed, so no request is sent
            if (enteredTitle == title &&
                enteredDescription == description) {
                binding.progressBar.visibility = View.GONE
                return@setOnClickListener
            }

            // The last argument is true when no titleId came with the arguments.
            viewModel.createPlaylist(
                playlistId,
                enteredTitle,
                enteredDescription,
                titleId.isEmpty()
            )
            // Stays visible until handleSaveResult receives a code.
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard(view)
    }

    private fun setupRecyclerView() {
        adapter = CreatePlaylistAdapter(imageLoader, ::openPlayer, ::handleItemAction)
        binding.playlistRecyclerView.adapter = adapter
        // Adds equal vertical spacing above and below each row and none at the sides.
        binding.playlistRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                resources.getDimensionPixelSize(R.dimen.fragment_download_item_margim_vertical).also {
                    outRect.set(0, it, 0, it)
                }
            }
        })
    }

    private fun handleItemAction(itemAction: ItemClickAction<PlaylistItemModel>) {
        // Action 1 removes the title from the playlist, any other opens its details
        if (itemAction.action != 1) {
            findNavController().navigate(
                R.id.contentDetailsFragment,
                bundleOf("titleId" to itemAction.item.id)
            )
        } else {
            // The row at the clicked position is refreshed right after the removal request,
            // without waiting for its result.
            viewModel.removeTitleFromPlaylist(
                itemAction.item.getPlayListId(),
                itemAction.item.id
            )
            adapter.refreshItem(itemAction.position)
        }
    }

    private fun showAddToPlaylistDialog() {
        if (titleId.isNotEmpty()) {
            AddToPlaylistDialogFragment().apply {
                arguments = bundleOf("TITLE_ID" to this@CreatePlaylistFragment.titleId)
            }.show(parentFragmentManager, "AddToPlaylistDialogFragment")
        }
    }

    override fun getTitleText() = if (playlistId == 0) {
        getString(R.string.create_playlist_fragment_title)
    } else {
        getString(R.string.edit_playlist_fragment_title)
    }

    override fun getViewModelClass() = PlaylistViewModel::class.java

    override fun shouldHideSearch() = true

    /**
     * The empty view is reset to invisible on every state, and shown again only when loaded data
     * has at least one item.
     */
    override fun <V : UiState<List<PlaylistItemModel>>> onStateChanged(state: V) {
        binding.emptyView.visibility = View.INVISIBLE
        state.data?.let {
            // Data arriving in create mode, where no adapter exists, is ignored.
            if (::adapter.isInitialized) {
                adapter.updateItems(it)
                binding.emptyView.visibility = if (it.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        inflateBinding(inflater)

        // The !! throws when the fragment has no arguments; a missing "id" key gives 0, which
        // means create mode.
        playlistId = arguments?.getInt("id", 0)!!
        title = arguments?.getString("title") ?: ""
        description = arguments?.getString("description") ?: ""
        titleId = arguments?.getString("titleId") ?: ""

        val toolbar = binding.editToolbar
        toolbar.setupWithNavController(findNavController())
        toolbar.title = ""
        binding.titleTextView.text = getTitleText()
        toolbar.navigationIcon = context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_clea) }

        setDrawerHidden(true)

        // The watcher is attached before the fields are filled, so the setText below validates the
        // initial title and sets the button state.
        binding.fragmentCreatePlName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                with(binding.fragmentCreatePlTextInputLayout) {
                    val nameInputEditText = binding.fragmentCreatePlName
                    validateName(this, nameInputEditText)
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.fragmentCreatePlName.hint = getString(R.string.create_playlist_fragment_name_hint) + "*"
        binding.fragmentCreatePlName.setText(title)
        binding.fragmentCreatePlDescription.setText(description)

        // Items are loaded only for an existing playlist; their results arrive through
        // onStateChanged.
        if (playlistId > 0) {
            setupRecyclerView()
            viewModel.loadPlaylistItems(playlistId)
        }

        binding.headerTitle.text = getTitleText()
        // In create mode the empty view is removed from the layout entirely, not just hidden.
        binding.emptyView.visibility = if (playlistId == 0) View.GONE else View.VISIBLE

        // The observer is tied to the view lifecycle, so it ends when the view is destroyed.
        viewModel.resultCode.observe(viewLifecycleOwner) {
            handleSaveResult(it)
        }

        setupSaveButton()

        setToolbarHidden(true)
        setBottomNavHidden(false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The drawer is hidden again each time the fragment starts, not only when its view is
        // created.
        setDrawerHidden(true)
    }

    companion object
}
