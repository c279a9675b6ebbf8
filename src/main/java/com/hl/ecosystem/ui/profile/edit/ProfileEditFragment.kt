package com.hl.ecosystem.ui.profile.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.content.ViewBindingFragment
import app.data.profile.ProfileModel
import app.prefs.ImagePicker
import profile.awards.ui.ProfileViewModel
import app.ui.FileHelper
import state.UiState
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.FragmentEditProfileBinding
import com.hl.ecosystem.ui.profile.ProfileFragment
import com.intuition.hle.R

/**
 * [ProfileEditFragment] - lets the user change the profile picture and display name through
 * [ProfileViewModel]
 */
class ProfileEditFragment :
    ViewBindingFragment<FragmentEditProfileBinding, ProfileViewModel, ProfileModel>(
        FragmentEditProfileBinding::inflate
    ) {

    private lateinit var imagePicker: ImagePicker

    /**
     * Path to the picked image, resets to "" after calling [ProfileViewModel.updateProfile]
     */
    private var photoPath: String = ""

    /**
     * Holds the last time a state was passed to [onStateChanged]. States repeating the last
     * bound profile within 600 ms of the previous one are skipped
     */
    private var lastBindTime = 0L

    /**
     * The profile most recently bound to the fields in [onStateChanged]
     */
    private var lastBoundProfile: ProfileModel? = null

    /**
     * Represents the length of the longest [String] which could be used for the user to set
     * own display name
     */
    private var maxNameLength = 50

    override fun getViewModelClass(): Class<ProfileViewModel> {
        return ProfileViewModel::class.java
    }

    override fun <V : UiState<ProfileModel>> onStateChanged(state: V) {
        val profile = state.data
        if (profile != null) {

            val now = SystemClock.uptimeMillis()
            val elapsed = now - lastBindTime
            lastBindTime = now

            // A repeat of the last bound profile arriving less than 600 ms after the previous
            // state is skipped. A state carrying different data always rebinds the fields.
            if (elapsed <= 600L && profile == lastBoundProfile) {
                return
            }
            lastBoundProfile = profile

            binding.firstNameValue.setText(profile.firstName)
            binding.lastNameValue.setText(profile.lastName)

            binding.displayName.setText(profile.displayName)

            binding.distributorIdValue.setText(profile.externalId)
            imageLoader.loadProfileImage(binding.profileInfo.profileEditAvatar)

            state.data

            // The server-provided limit replaces the default of 50 for both the input field and
            // the description text.
            maxNameLength = profile.displayNameSize

            binding.displayName.setMaxLength(maxNameLength)
            binding.displayNameDescription.text =
                getString(R.string.fragment_edit_profile_display_name_description, maxNameLength)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.handleActivityResult(resultCode, requestCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        Glide.get(requireActivity()).clearMemory()
        val toolbar = binding.toolbar
        //Initialize image picker
        setupImagePicker()
        toolbar.title = " "
        toolbar.navigationIcon =
            context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_clea) }
        toolbar.setNavigationOnClickListener {
            onNavigateUpClicked(it)
        }
        setDrawerHidden(true)
        viewModel.loadProfile()
        // Until the first profile state arrives, the field uses the default limit.
        binding.displayName.setMaxLength(maxNameLength)
        binding.profileInfo.changeAvatarButton.setOnClickListener {
            onPickImageClicked(it)
        }
        // The observed value is cast, so it must be a Boolean.
        viewModel.updateResult.observe(viewLifecycleOwner) { t->
            handleUpdateResult(t as Boolean)
        }
        binding.saveChangesButton.setOnClickListener { onSaveClicked(it) }
        viewModel.editable.observe(viewLifecycleOwner) {t ->
            setEditable(t as Boolean)
        }
        return binding.root
    }

    /**
     * Handles response from view model
     */
    private fun handleUpdateResult(updated: Boolean) {
        // Progress is hidden and the avatar reloaded on both outcomes. Only success leaves the
        // screen; on failure the user stays and can retry.
        viewModel.onUpdateFinished()
        binding.profileProgress.visibility = View.GONE
        imageLoader.loadProfileImage(binding.profileInfo.profileEditAvatar)
        if (updated) {
            viewModel.updateResult.removeObservers(viewLifecycleOwner)
            viewModelStore.clear()
            requireActivity().onBackPressed()
        } else {
            Snackbar.make(
                requireView(),
                R.string.fragment_edit_profile_cannot_update,
                Snackbar.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Creates [imagePicker], which passes picked images to [onImagePicked]
     */
    private fun setupImagePicker() {
        imagePicker = ImagePicker(requireActivity(), this) { onImagePicked(it) }
    }

    /**
     * Sets [photoPath] to the path of the image selected by the user and shows it as the avatar
     * @param uri the [Uri] of the picked image, may be null
     */
    private fun onImagePicked(uri: Uri?) {
        // Null means nothing was picked. photoPath keeps any earlier pick.
        if (uri == null) {
            returnTransition
            return
        }
        // A URI that cannot be resolved to a path leaves photoPath empty and shows an error.
        photoPath = FileHelper.getPath(requireContext(), uri) ?: ""
        if (photoPath.isEmpty()) {
            showSnackbar(getString(R.string.error_unknown))
        }
        ProfileFragment.AvatarLoader.showAvatar(
            photoPath,
            binding.profileInfo.profileEditAvatar
        )
    }

    override fun onResume() {
        super.onResume()
        setBottomNavHidden(true)
        binding.toolbar.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(requireView())
    }

    /**
     * Hides the toolbar and navigates up
     */
    private fun onNavigateUpClicked(view: View) {
        // The toolbar is hidden before leaving; onResume makes it visible again when this screen
        // returns.
        binding.toolbar.visibility = View.GONE
        val navController = findNavController()
        NavigationUI.navigateUp(
            navController, AppBarConfiguration(
                findNavController().graph
            )
        )
    }

    /**
     * Pick a new profile image using [imagePicker] and [onImagePicked]
     * @see [setupImagePicker]
     */
    private fun onPickImageClicked(view: View) {
            imagePicker.pickImage(true)
    }

    /**
     * Passes the display name and [photoPath] to [viewModel] and shows progress if the
     * update was started
     */
    private fun onSaveClicked(view: View) {
        // A name longer than the limit makes saving do nothing, with no message. A name exactly at
        // the limit is accepted.
        if(binding.displayName.getText().length > maxNameLength )
            return
        hideKeyboard(requireView())
        val uploadingProgress = viewModel.updateProfile(binding.displayName.getText(), photoPath)
        // updateProfile reports whether an update started; progress is shown only then.
        if (uploadingProgress) {
            binding.profileProgress.visibility = View.VISIBLE
        } else {
            binding.profileProgress.visibility = View.GONE
        }
        // Cleared even when no update started, so after a refused save the image must be picked
        // again.
        photoPath = ""
    }

    private fun setEditable(editable: Boolean) {
        // When editing is not allowed, every editing control is hidden and only the read-only
        // fields stay.
        binding.profileInfo.changeAvatarButton.visibility = if (editable) View.VISIBLE else View.GONE
        binding.displayName.visibility = if (editable) View.VISIBLE else View.GONE
        binding.displayNameLabel.visibility = if (editable) View.VISIBLE else View.GONE
        binding.displayNameDescription.visibility = if (editable) View.VISIBLE else View.GONE
        binding.saveChangesButton.visibility = if (editable) View.VISIBLE else View.GONE
    }

    override fun shouldHideSearch(): Boolean {
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The picker requested the permission, so it receives the result.
        imagePicker.handlePermissionsResult(requestCode, grantResults)
    }
}
