/*
 * Shows a PDF whose address and title come from the hosting activity's intent extras, and lets the
 * user download or share it from the toolbar menu. onCreateView builds the viewer, reads
 * "urlAddress" and "titleKey" into url and name, and sets up the toolbar. When the view model
 * later emits a state carrying a profile, onStateChanged hands the url and a Bearer token to the
 * viewer once. Download goes through a storage-permission check on API 23 and up before enqueueing
 * with DownloadManager, while share saves the document into the cache directory and sends it
 * through a FileProvider URI. onStateChanged reads the lateinit pdfReaderView and url, so it must
 * not run before onCreateView.
 */
package com.hl.ecosystem.ui.pdfview

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.content.BaseFragment
import app.pdf.reader.PdfUtils
import com.epapyrus.plugpdf.b_2
import com.epapyrus.plugpdf.core.viewer.BasePlugPDFDisplay
import com.epapyrus.plugpdf.core.viewer.DocumentState
import com.hl.ecosystem.data.user.UserProfile
import com.intuition.hle.R
import lrs.server.LrsLog
import com.epapyrus.plugpdf.core.viewer.DocumentOpenListener
import state.UiState
import profile.ProfileDownloadViewModel
import java.io.File

class PDFViewFragment : BaseFragment<ProfileDownloadViewModel, UserProfile>(), DocumentOpenListener {

  companion object {
    private const val TAG = "PDFViewFragment"
  }

  /**
   * Latches after the first state that carries a profile, so later emissions do not pass the url
   * and token to the viewer again.
   */
  private var authApplied = false
  private lateinit var pdfReaderView: b_2
  private lateinit var url: String
  private lateinit var name: String

  /**
   * Registered as a property initializer because an activity-result launcher has to be registered
   * before the fragment is started.
   */
  private val permissionLauncher = registerForActivityResult(
      ActivityResultContracts.RequestPermission()
  ) { isGranted ->
    onPermissionResult(isGranted)
  }

  override fun getViewModelClass(): Class<ProfileDownloadViewModel> = ProfileDownloadViewModel::class.java

  /**
   * A state whose data is null means no profile yet, and nothing happens; the token is sent as
   * "Bearer <token>" with the last three arguments empty.
   */
  override fun <V : UiState<UserProfile>> onStateChanged(state: V) {
    val profile = state.data
    if (profile != null && !authApplied) {
      pdfReaderView.s(
          url,
          "Bearer ${profile.authToken}",
          "",
          "",
          ""
      )
      authApplied = true
    }
  }

  override fun shouldHideSearch(): Boolean = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs in onCreate, so it always precedes the viewer construction in initPdfView.
    PdfUtils.initPlugPdf(activity)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    val view = inflater.inflate(R.layout.fragment_pdf_viewer, container, false)
    resetUiState()
    val relativeLayout: RelativeLayout = view.findViewById(R.id.pdf_view)
    initPdfView(relativeLayout)
    // Missing extras fall back to "", so name is never null and the toolbar title becomes ""
    // rather than the " " fallback in setupToolbar.
    url = requireActivity().intent?.extras?.getString("urlAddress") ?: ""
    name = requireActivity().intent?.extras?.getString("titleKey") ?: ""
    setupToolbar(view, name)
    return view
  }

  override fun onResume() {
    super.onResume()
    setBottomNavHidden(true)
    setDrawerHidden(true)
  }

  private fun initPdfView(relativeLayout: RelativeLayout) {
    pdfReaderView = b_2(activity, relativeLayout, null, false, "")
    // The fragment passes itself as the DocumentOpenListener, which is how onLoadFinish is
    // reached.
    pdfReaderView.u(this)
    pdfReaderView.m().setFitType(BasePlugPDFDisplay.FitType.MINIMUM)
  }

  /**
   * Below API 23 the request is enqueued directly; from 23 a granted permission enqueues at once,
   * otherwise the launcher asks and onPermissionResult enqueues with the url field.
   */
  private fun downloadPdf(urlPath: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (requireActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
        LrsLog.info(TAG, "Permission is granted")
        enqueueDownload(
            viewModel.createDownloadRequest(
                urlPath,
                name,
                getString(R.string.downloading)
            )
        )
      } else {
        LrsLog.info(TAG, "Permission is revoked")
        permissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
      }
    } else {
      enqueueDownload(
          viewModel.createDownloadRequest(
              urlPath,
              name,
              getString(R.string.downloading)
          )
      )
    }
  }

  private fun enqueueDownload(request: DownloadManager.Request) {
    val manager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    manager.enqueue(request)
    showSnackbar(getString(R.string.downloading))
  }

  private fun setupToolbar(view: View, toolbarTitle: String?) {
    val toolbar = view.findViewById<View>(R.id.pdf_toolbar) as Toolbar
    toolbar.setupWithNavController(findNavController())
    toolbar.title = toolbarTitle ?: " "
    toolbar.navigationIcon = context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_clea) }
    toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    toolbar.inflateMenu(R.menu.pdf_fragment_menu)
    toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
    setDrawerHidden(true)
  }

  private fun onNavigationClick(view: View) {
    requireActivity().finish()
  }

  private fun onMenuItemClick(item: MenuItem): Boolean {
    // The two checks are independent; returning false leaves the click unconsumed.
    if (item.itemId == R.id.action_cert_download) {
      downloadPdf(url)
    }

    if (item.itemId == R.id.action_cert_share) {
      exportAndShare()
    }
    return false
  }

  private fun showPdfView() {
    pdfReaderView.m().setVisibility(View.VISIBLE)
    pdfReaderView.m().setFitType(BasePlugPDFDisplay.FitType.MINIMUM)
  }

  /**
   * On a grant this builds the same request as downloadPdf; a denial is only logged and no
   * download starts.
   */
  private fun onPermissionResult(granted: Boolean) {
    if (granted) {
      Log.i("PDFViewFragment", "permission granted")
      enqueueDownload(
          viewModel.createDownloadRequest(
              url,
              name,
              getString(R.string.downloading)
          )
      )
    } else {
      Log.i("PDFViewFragment", "permission denied")
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // The view is hidden, then shown after 500 ms with the MINIMUM fit applied again for the new
    // configuration.
    if (pdfReaderView.m() != null) {
      pdfReaderView.m().setVisibility(View.INVISIBLE)
      pdfReaderView.m().postDelayed({ showPdfView() }, 500)
    }
  }

  private fun sharePdf(myFilePath: String) {
    val share = Intent(Intent.ACTION_SEND)
    val file = File(myFilePath)
    // If the saved file is missing, no chooser opens and the user gets no feedback.
    if (file.exists()) {
      share.type = "application/pdf"
      // Without this grant the receiving app could not read the content URI.
      share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
      share.putExtra(
          Intent.EXTRA_STREAM,
          FileProvider.getUriForFile(
              requireContext(),
              requireContext().applicationContext.packageName + ".provider",
              file
          )
      )
      startActivity(
          Intent.createChooser(
              share, getString(R.string.control_content_detail_share)
          )
      )
    }
  }

  private fun exportAndShare() {
    val cacheDir: String = requireContext().cacheDir.toString()
    // Titles longer than 100 characters are cut, so a 130-character title yields its first 100
    // characters plus ".pdf"; the same title reuses the same cache path.
    val actualName =
      if (name.length > 100) name.substring(0, 100) else name
    val file = File(cacheDir, "$actualName.pdf")
    // The path returned by saveAsFile, not file.absolutePath, is what gets shared.
    val savedPath = pdfReaderView.m().getDocument().saveAsFile(file.absolutePath)
    Log.d(TAG, "savedPath: $savedPath")
    sharePdf(savedPath)
  }

  override fun onLoadFinish(state: DocumentState.OPEN) {
    // Runs once the document is open, so the primary_dark background appears only after loading.
    pdfReaderView.m().getPlugPDFDisplay().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primary_dark))
  }
}
