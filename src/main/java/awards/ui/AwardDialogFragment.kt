/*
 * Shows one award in a dialog. newInstance stores the content as a parcelable argument,
 * onCreateView reads it and binds it through bindContent, and onStart sizes the window to a share
 * of the screen width. Badges (icon type 0) load their image directly and enable the button at
 * once. Other awards fetch certificate details through AwardViewModel and update the description,
 * empty view and button as each Resource arrives. The button either opens a certificate PDF or
 * loads a folder and navigates to it, and the dialog is dismissed whenever it navigates away.
 */
package awards.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.awards.AwardInfo
import app.network.ServerSettings
import app.di.ContentLibMarker
import app.ui.ProfileImageLoader
import com.google.android.material.snackbar.Snackbar
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.ui.awards.models.AwardDialogContent
import com.intuition.hle.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class AwardDialogFragment : DialogFragment(), ContentLibMarker {
    lateinit var title: TextView
    lateinit var description: TextView
    lateinit var icon: ImageView
    private lateinit var awardDialogButton: AppCompatButton
    lateinit var progressBar: ProgressBar
    private lateinit var emptyLayout: View
    @Inject
    lateinit var imageLoader: ProfileImageLoader

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: AwardViewModel

    // Icon type 0 marks a badge
    private fun isBadge(iconType: Int): Boolean = iconType == 0

    /**
     * The path segments are appended to ServerSettings.baseUrl through the builder's string form,
     * so badge id 42 gives baseUrl followed by "/hle/ecoservice/Badges/Certificate/42".
     */
    private fun badgeCertificateUrl(badgeId: Int): String =
        ServerSettings.baseUrl +
                Uri.Builder()
                    .appendPath("hle")
                    .appendPath("ecoservice")
                    .appendPath("Badges")
                    .appendPath("Certificate")
                    .appendPath(badgeId.toString())

    /**
     * This is built the same way as the badge URL, but under the UserAward path, so certificate id
     * 42 ends in "/UserAward/certificate/42".
     */
    private fun awardCertificateUrl(certificateId: Int): String =
        ServerSettings.baseUrl +
                Uri.Builder()
                    .appendPath("hle")
                    .appendPath("ecoservice")
                    .appendPath("UserAward")
                    .appendPath("certificate")
                    .appendPath(certificateId.toString())


    /**
     * The display size in pixels is re-read on every access, so a rotation between calls gives the
     * new width.
     */
    private val screenWidth: Int get() {

        val display = requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so imageLoader and viewModelFactory are set before
        // onCreateView uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.awards_dialog_rounded, container, false)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(AwardViewModel::class.java)

        // The window is styled here because requestFeature must be called before the dialog's
        // content is set, which happens after onCreateView returns.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        title = rootView.findViewById(R.id.award_title)
        description = rootView.findViewById(R.id.award_description)
        icon = rootView.findViewById(R.id.award_icon)
        awardDialogButton = rootView.findViewById(R.id.award_dialog_button)
        progressBar = rootView.findViewById(R.id.award_dialog_progressbar)
        emptyLayout = rootView.findViewById(R.id.award_empty)

        // If the argument is missing, bindContent returns early and the views keep their layout
        // defaults.
        bindContent(arguments?.getParcelable(AWARD_DIALOG_CONTENT))

        return rootView
    }

    override fun onStart() {
        super.onStart()

        // The window is resized on each start, so the width follows the current screen.
        applyDialogLayout()
    }

    private fun updateCertificate(certificate: Resource<AwardInfo>) {
        // The progress bar is shown only while the status is LOADING.
        progressBar.visibility = if (certificate.status == Resource.Status.LOADING) View.VISIBLE else View.GONE

        when (certificate.status) {
            // ERROR is handled like SUCCESS, so any partial data is still shown; a null or empty
            // description reveals the empty layout, and the button is enabled only when
            // isAllBadgesActive is true.
            Resource.Status.SUCCESS, Resource.Status.ERROR -> {
                description.text = certificate.data?.description
                emptyLayout.visibility = if (certificate.data?.description
                        .isNullOrEmpty()
                ) View.VISIBLE else View.GONE
                setButtonEnabled(certificate.data?.isAllBadgesActive ?: false)
            }
            else -> { /* do nothing */
            }
        }
    }

    private fun bindAward(item: AwardDialogContent) {
        // Non-badges always show the button. Badges hide it when they are incomplete with an empty
        // folderId, or completed with an awardType other than "electivescompletion".
        awardDialogButton.visibility =
            if (isBadge(item.iconType) && (!isBadge(
                    item.iconType
                ) || ((!item.isCompleted && item.folderId.isEmpty()) ||
                        (item.isCompleted && item.awardType != "electivescompletion")))
            ) View.GONE else View.VISIBLE
        // The text reads "start learning" only for incomplete badges. Every other case reads "view
        // certificate".
        awardDialogButton.text = awardDialogButton.resources.getString(
            if (isBadge(item.iconType) && (!isBadge(item.iconType) || !item.isCompleted))
                R.string.award_dialog_button_start_learning
            else R.string.view_certificate_button_title
        )

        if (item.iconType == 0) {
            emptyLayout.isVisible = false
            // The image is loaded only if the placeholder drawable resolves.
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_default_badge)?.let { placeholder ->
                imageLoader.loadBadgeImage(icon, item.imageUrl, placeholder, item.imagePath)
            }
            setButtonEnabled(true)
        } else {
            // The layout is made invisible rather than gone, so it keeps its space until
            // updateCertificate decides.
            emptyLayout.isInvisible = true
            icon.setImageResource(R.drawable.ic_certificate_green_big)
            // The observer is tied to the view lifecycle, so updates stop once the view is
            // destroyed.
            viewModel.loadAward(item.awardId)
                .observe(viewLifecycleOwner, Observer { updateCertificate(it) })
        }

        awardDialogButton.setOnClickListener { handleButtonClick(item, it) }
    }

    private fun handleButtonClick(item: AwardDialogContent, view: View) {
        // Only completed "electivescompletion" badges open the badge certificate, other badges go
        // to their folder, and non-badges open the award certificate built from awardId.
        if (isBadge(item.iconType)) {
            if (item.awardType == ("electivescompletion") && item.isCompleted) {
                openPdf(badgeCertificateUrl(item.awardId), item.title)
            } else {
                navigateToFolder(item.folderId)
            }
        } else {
            openPdf(awardCertificateUrl(item.awardId), item.title)
        }
    }

    private fun applyDialogLayout() {
        with(dialog!!.window) {
            this?.setGravity(Gravity.CENTER)
            val lp = dialog!!.window!!.attributes
            val width =
                requireContext().resources.getInteger(R.integer.awards_dialog_width_percentages)
            // Multiplying before dividing keeps precision: 1080 * 90 / 100 gives 972.
            this?.setLayout(screenWidth * width / 100, WRAP_CONTENT)
            this?.attributes = lp
        }
    }

    private fun navigateToFolder(folderId: String) {
        // An empty id shows the error at once, with no request made and the dialog left open.
        if (folderId.isEmpty()) {
            showMessage(getString(R.string.error_unknown))
            return
        }
        viewModel.loadFolder(folderId).observe(viewLifecycleOwner, {
            // A null folder result shows the error and leaves the dialog open. A non-null result
            // navigates with its id and title, then dismisses.
            if (it == null) {
                showMessage(getString(R.string.error_unknown))
                return@observe
            }
            val bundle = Bundle().apply {
                putString("childId", it.id)
                putString("title", it.title)
            }
            findNavController().navigate(R.id.browseFragment, bundle)

            dialog?.dismiss()
        })
    }

    private fun openPdf(pdfAddress: String, pdfTitle: String) {
        // The dialog is dismissed before navigating, and the URL and title are passed under the
        // keys that the PDF destination reads.
        dialog?.dismiss()
        findNavController().navigate(
            R.id.pdfViewActivity,
            bundleOf("urlAddress" to pdfAddress, "titleKey" to pdfTitle)
        )
    }


    private fun bindContent(awardDialogContent: AwardDialogContent?) {

        awardDialogContent ?: return

        title.text = awardDialogContent.title
        description.text = awardDialogContent.description

        bindAward(awardDialogContent)

    }

    private fun setButtonEnabled(isEnable: Boolean) {
        // A disabled button stays visible but is drawn at half opacity.
        awardDialogButton.alpha = if (isEnable) 1f else 0.5f
        awardDialogButton.isEnabled = isEnable
    }

    private fun showMessage(message: String) {
        // The snackbar is anchored to the activity's content view rather than to the dialog's own
        // window.
        Snackbar.make(requireActivity().findViewById(Window.ID_ANDROID_CONTENT), message, Snackbar.LENGTH_LONG).show()
    }

    companion object Factory {
        private const val AWARD_DIALOG_CONTENT = "awardDialogContent"

        fun newInstance(awardDialogContent: AwardDialogContent) =
            AwardDialogFragment().apply {
                // Keeping the content in arguments lets the fragment rebuild it when the framework
                // recreates the fragment.
                arguments = bundleOf(AWARD_DIALOG_CONTENT to awardDialogContent)
            }
    }
}
