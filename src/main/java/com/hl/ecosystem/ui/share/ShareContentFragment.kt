/*
 * Runs the share screen: tapping the upload container checks storage access, then opens the system
 * document picker for any openable file. From Android Q the picker opens at once. Below Q the
 * fragment checks read and write access; if either is missing, it requests both and opens the
 * picker from the result callback. The chosen URI returns through onActivityResult under request
 * code 111, where its file name is shown and FileHelper.takePermission is called for it.
 */
package com.hl.ecosystem.ui.share

import android.Manifest
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat.checkSelfPermission
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import faq.viewmodel.FaqViewModel
import faq.viewmodel.ShareContentState
import com.intuition.hle.R
import app.ui.FileHelper
import app.ui.binding.ShareContentBinding
import app.content.ViewBindingFragment
import state.UiState

/**
 * Lets the user pick a file to share. On older releases the document picker opens only once both
 * storage permissions are granted.
 */
class ShareContentFragment : ViewBindingFragment<ShareContentBinding, FaqViewModel, ShareContentState>(ShareContentBinding::inflate) {

    override fun getViewModelClass() = FaqViewModel::class.java
    override fun shouldHideSearch(): Boolean = true
    override fun getTitleText(): String = getString(R.string.fragment_share_content_title)
    override fun <V : UiState<ShareContentState>> onStateChanged(state: V) {
        // don't have any state
    }

    /**
     * Registered while the fragment is constructed, because the Activity Result API requires
     * registration before the fragment is started.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        this::onPermissionResult
    )

    private fun requestStoragePermissions() {
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        )
    }

    private fun onPickFileClick(v: View) {
        checkStoragePermission()
    }

    private fun openFilePicker() {
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // Together with CATEGORY_OPENABLE, the wildcard type lets the user pick any file that
            // can be opened as a stream.
            type = "*/*"
        }.also {
            // This request code must match the check in onActivityResult, or the chosen file is
            // ignored.
            startActivityForResult(it, 111)
        }
    }

    /**
     * The map holds one entry per requested permission, keyed by permission name.
     */
    private fun onPermissionResult(result: Map<String, @JvmSuppressWildcards Boolean>) {
        result.forEach { (key, value) ->
            Log.e("DEBUG", "$key = $value")
        }

        // True only if every requested permission was granted
        val allRequiredPermissionsAllowed = result.all { it.value }

        // An empty result map also passes all() and opens the picker.
        if (allRequiredPermissionsAllowed) {
            openFilePicker()
            Log.i(
                "ShareContentFragment",
                "Permission has been granted by user"
            )
        } else {
            Log.i("ShareContentFragment", "Permission has been denied by user")
        }
    }

    private fun checkStoragePermission() {
        checkSelfPermission(requireContext(),READ_EXTERNAL_STORAGE)
        when {
            // The document picker needs no storage permission on recent releases.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                openFilePicker()
            }
            // Both must already be granted; if either is missing, both are requested again
            // together.
            PackageManager.PERMISSION_GRANTED == checkSelfPermission(requireContext(),READ_EXTERNAL_STORAGE) &&
                    PackageManager.PERMISSION_GRANTED == checkSelfPermission(requireContext(),WRITE_EXTERNAL_STORAGE) -> {
                openFilePicker()
            }
            else -> {
                // You can directly ask for the permission.
                // if this is the first request app shows system popup.
                Log.i("ShareContentFragment", "Permission to record denied")
                requestStoragePermissions()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Builds the binding directly instead of calling super.onCreateView, so binding is ready
        // for the toolbar setup below.
        inflateBinding(inflater)
        binding.contentToolbar.setupWithNavController(findNavController())
        // The toolbar's own title stays empty and the text is shown in toolbarTitle instead.
        binding.contentToolbar.title = ""
        binding.toolbarTitle.text = getTitleText()
        binding.contentToolbar.navigationIcon = context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_clea) }
        setDrawerHidden(true)


        with(binding) {
              shareFileUploadContainer.setOnClickListener { onPickFileClick(it) }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setBottomNavHidden(true)
        // Repeated from onCreateView so the drawer stays hidden each time the fragment becomes
        // visible again, for example after the picker closes.
        setDrawerHidden(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // A different request code, a non-OK result or a missing URI leaves the file field
            // unchanged.
            data?.data?.let { uri ->
                binding.shareFile.setText(FileHelper.getFileName(requireContext(), uri))
                FileHelper.takePermission(requireContext(), uri)
            }
        }
    }
}
