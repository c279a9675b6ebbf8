/*
 * Shows the details screen for one content item. onCreateView asks the view model to load the item
 * named by the "titleId" argument. Each UI state the view model publishes then arrives in
 * onStateChanged, which hands the ContentDetailsItem to bindContent and bindLikes to fill the
 * header, launch button, lock state, download controls, awards and like count. Button handlers
 * send likes, downloads, shares and playlist additions back to the view model. The launch button
 * checks streaming and connectivity before it opens PlayerActivity.
 */
package com.hl.ecosystem.ui.contentdetails

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.awards.BadgeModel
import app.content.ContentOrigin
import app.content.ContentType
import app.content.ViewBindingFragment
import com.google.android.material.snackbar.Snackbar
import com.hl.ecosystem.content.player.ContentPlayModel
import com.hl.ecosystem.content.player.PlayerActivity
import app.ui.binding.ContentDetailsBinding
import com.hl.ecosystem.ui.home.models.ContentModel
import com.intuition.hle.R
import app.contentdetail.ContentDetailViewModel
import app.contentdetail.ShareIntentDialogFragment
import app.content2.ContentDetailsItem
import app.content2.Like
import app.ui.ContentIconMapper
import app.ui.ProfileImageLoader
import app.playlist.AddToPlaylistDialogFragment
import state.UiState
import java.util.Locale

/**
 * Aliases certificateItem so the like, share, download and playlist controls are reached through
 * binding.include.
 */
private val ContentDetailsBinding.include get() = certificateItem
private val ContentDetailsBinding.itemCertificateIcon get() = certificateIcon

/**
 * Uses the binding built by FragmentInflater with ContentDetailViewModel, whose ContentDetailsItem
 * states arrive in onStateChanged.
 */
class ContentDetailsFragment : ViewBindingFragment<ContentDetailsBinding, ContentDetailViewModel,ContentDetailsItem>(FragmentInflater){
	override fun getViewModelClass() = ContentDetailViewModel::class.java

	override fun shouldHideSearch() = true

	/**
	 * Read only by the permission callback, which plays it if it holds a value when permission is
	 * granted.
	 */
	private var pendingContent: ContentModel? = null


	/**
	 * Content that cannot stream must already be downloaded, and offline playback also needs a
	 * download. For example, canStream true, downloaded false and offline passes the first check
	 * and stops at the second with action_not_available.
	 */
	private fun onPlayClick(contentItem: ContentModel, view: View) {
		if(!contentItem.canStream && !contentItem.downloaded) {
			Snackbar.make(view, R.string.cannot_stream, Snackbar.LENGTH_LONG).show()
			return
		}

		if(!connectionStateManager.isOnline() && !contentItem.downloaded) {
			showSnackbar(requireContext().getString(R.string.action_not_available))
			return
		}

		playContent(contentItem)
	}

	/**
	 * Registered as a property initializer because activity-result launchers must be registered
	 * before the fragment is created.
	 */
	private val permissionLauncher = registerForActivityResult(
		ActivityResultContracts.RequestPermission()
	) { isGranted ->
		if(isGranted) {
			Log.i("DetailsFragment", "permission granted")
			pendingContent?.let {
				playContent(it)
			}
		} else {
			Log.i("DetailsFragment", "permission denied")
		}
	}

	/**
	 * The player model is built from the view model's loaded item, not from contentItem, which
	 * only sets isHleLink. The !! needs a loaded contentItem, which holds here because bindContent
	 * only wires the launch button once one exists.
	 */
	private fun playContent(contentItem: ContentModel) {
		val intent = Intent(activity, PlayerActivity::class.java)
		val contentPlayModel = ContentPlayModel((viewModel.liveData.value?.data?.contentItem)!!)
		contentPlayModel.isHleLink = contentItem.hleContentType ==  ContentOrigin.UGC_LINK.value
		intent.putExtra("content_type_key", contentPlayModel)
		// Started on the activity, so the result for request code 10 goes to the activity rather
		// than to this fragment.
		activity?.startActivityForResult(intent, 10)
	}

	/**
	 * Only the first award is shown, and an empty list hides both the title and the icon. With a
	 * null loader or an unresolved placeholder, the icon stays visible but no image is loaded.
	 */
	private fun bindAwards(
		awards: List<BadgeModel>,
		profileImageLoader: ProfileImageLoader?
	) {
		val imageView = binding.itemCertificateIcon
		val awardModel = awards.firstOrNull()

		binding.certificateTitle.visibility = if (awardModel != null) View.VISIBLE else View.GONE
		if(awardModel != null) {
			binding.certificateTitle.text = awardModel.name
			val placeholder = ContextCompat.getDrawable(requireContext(), R.drawable.ic_default_badge)
			placeholder?.let {
				profileImageLoader?.loadBadgeImage(imageView, awardModel.imageName,
					it, awardModel.imagePath)
			}
		}
		imageView.visibility = if (awardModel != null) View.VISIBLE else View.GONE
	}

	/**
	 * Being downloaded outranks progress. Progress 40 and not downloaded gives downloading, a
	 * downloaded item gives remove, and progress 0 or less gives the size label.
	 */
	private fun getDownloadLabel(downloadProgress: Int, downloaded: Boolean): Int {
		return when {
			downloaded -> R.string.remove_from_downloaded
			downloadProgress > 0 -> R.string.downloading
			else -> R.string.download_size_file_format
		}
	}


	/**
	 * A null like leaves the previous count and icon in place.
	 */
	private fun bindLikes(like: Like?) {
		like?.let {
			binding.include.likeCount.text = getString(R.string.like_count_format, it.count)
			binding.include.likeIcon.setImageResource(
				if (it.isLiked) R.drawable.ic_like else R.drawable.ic_unlike
			)
		}
	}




	/**
	 * Without a contentItem only the likes are bound. The progress bar follows isLoading even when
	 * data is null.
	 */
	override fun <V : UiState<ContentDetailsItem>> onStateChanged(state: V) {
		val contentDetails = state.data
		if (contentDetails != null) {

			contentDetails.contentItem?.let {
				bindContent( contentDetails)
			}

			bindLikes(contentDetails.like)
		}
		binding.contentDetailsProgressBar.visibility = if(state.isLoading) View.VISIBLE else View.GONE
	}


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Every line after this call reads binding or viewModel.
		super.onCreateView(inflater, container, savedInstanceState)

		val contentId = arguments?.getString("titleId")
		val subscriptionId = arguments?.getString("parentId")

		// A missing or empty titleId skips loading, and a missing parentId is sent as an empty
		// string.
		if (!contentId.isNullOrEmpty()) {
			viewModel.loadContent(contentId, subscriptionId ?: "")
		}
		setToolbarHidden(true)

		// A liked item is removed from the watchlist and any other item is added. A click does
		// nothing until like data has loaded.
		binding.include.likeButton.setOnClickListener(createNetworkClickListener ({

			viewModel.liveData.value?.data?.like?.let {
				if (it.isLiked) {
					viewModel.removeFromWatchlist(contentId!!)
				} else {
					viewModel.addToWatchlist(contentId!!)
				}

			}

		}))

		binding.include.shareButton.setOnClickListener {
			showShareSheet(view = it)
		}
		observeMessages()
		// contentId!! throws when the titleId argument is absent, so this screen requires that
		// argument.
		setupAddToPlaylist(titleId = contentId!!)


		return binding.root
	}

	/**
	 * Each emitted value is a string resource id shown as a snackbar, observed only while the view
	 * lifecycle is active.
	 */
	private fun observeMessages() {
		viewModel.message.observe(viewLifecycleOwner) { message ->
			showSnackbar(getString(message))
		}
	}

	override fun onResume() {
		super.onResume()
		// Reapplied here as well as in onCreateView, so the toolbar stays hidden whenever the
		// fragment returns to the foreground with its view kept.
		setToolbarHidden(true)
	}



	/**
	 * Makes the certificate item root visible and opens AddToPlaylistDialogFragment with the id
	 * under "TITLE_ID".
	 */
	private fun setupAddToPlaylist(titleId: String) {
		binding.include.let { button ->
			val playlistIcon = binding.include.playlistIcon
			playlistIcon.setImageResource(R.drawable.ic_playlist_add)
			binding.include.playlistText.text = getString(R.string.control_content_detail_add_to_playlist)

			button.root.visibility = View.VISIBLE
			button.playlistButton.setOnClickListener(createNetworkClickListener ({
				val dialog = AddToPlaylistDialogFragment()
				val args = Bundle()
				args.putString("TITLE_ID", titleId)
				dialog.arguments = args
				dialog.show(parentFragmentManager, "AddToPlaylistDialogFragment")
			}))

		}
	}

	private fun showShareSheet(view: View) {
		// Once a share target is picked, the header image is drawn into an ARGB_8888 bitmap of its
		// own size. createBitmap rejects a zero width or height, so the image must already be laid
		// out.
		val shareDialog = ShareIntentDialogFragment.newInstance { selectedContent ->
			val width = binding.collapsingToolbarImage.getImageView().width
			val height = binding.collapsingToolbarImage.getImageView().height
			val imageBitmap = Bitmap.createBitmap(
				width,
				height,
				Bitmap.Config.ARGB_8888
			)
			val canvas = Canvas(imageBitmap)
			binding.collapsingToolbarImage.getImageView().draw(canvas)

			// The id needs a loaded contentItem, and a missing title falls back to an empty
			// string.
			viewModel.shareContent(
				titleId = viewModel.liveData.value?.data?.contentItem?.id!!,
				context = requireContext(),
				titleName = viewModel.liveData.value?.data?.contentItem?.title  ?: "",
				bitmap = imageBitmap,
				packageName = selectedContent,
				fragment = this
			)
		}
		shareDialog.show(parentFragmentManager, "Custom Bottom Sheet")
	}

	/**
	 * Types with no group give an empty label, so the description shows only the duration.
	 */
	private fun getContentTypeLabel(contentType: ContentType): String {
		return when (contentType) {
			ContentType.VIDEO -> resources.getString(R.string.content_type_video_title)

			ContentType.DOCUMENT,
			ContentType.PDF,
			ContentType.EPUB -> resources.getString(R.string.content_type_document_title)

			ContentType.SCORM,
			ContentType.INTERACTIVE,
			ContentType.TINCAN -> resources.getString(R.string.content_type_interactive_title)

			ContentType.AUDIO -> resources.getString(R.string.content_type_audio_title)
			else -> ""
		}
	}

	private fun setEnabledWithAlpha(enable: Boolean, view: View) {
		view.isEnabled = enable
		// Disabled controls are drawn at half opacity.
		view.alpha = if (enable) 1.0f else 0.5f
	}
	/**
	 * Locking hides the launch button and shows the lock layout. The description text is chosen by
	 * isSequential even while it is hidden.
	 */
	private fun updateLockedState(isLocked: Boolean, isSequential: Boolean) {
		binding.contentDetailsButton.visibility = if (isLocked) View.GONE else View.VISIBLE
		binding.lockedLayout.visibility = if (isLocked) View.VISIBLE else View.GONE
		binding.lockedDescription.visibility = if (isLocked) View.VISIBLE else View.GONE
		binding.lockedDescription.text = getString(if (isSequential)  R.string.fragment_content_details_sequential_locked_description else  R.string.fragment_content_details_locked_description)

		val likeButton = binding.include.likeButton
		setEnabledWithAlpha(!isLocked, likeButton)

		val shareButton = binding.include.shareButton
		setEnabledWithAlpha(!isLocked, shareButton)

		val downloadButton = binding.include.downloadButton
		setEnabledWithAlpha(!isLocked, downloadButton)

		val playlistButton = binding.include.playlistButton
		setEnabledWithAlpha(!isLocked, playlistButton)
	}

	private fun bindContent(contentDetailsItem: ContentDetailsItem) {
		// The cast throws unless the loaded contentItem is a ContentModel.
		val contentItem = contentDetailsItem.contentItem as ContentModel
		val awards = contentDetailsItem.awards ?: emptyList()
		// Sharing is offered only for CORP content.
		binding.include.shareButton.visibility = if (contentItem.hleContentType == ContentOrigin.CORP.value) View.VISIBLE else View.GONE
		binding.contentDetailsProgressLayout.visibility = View.GONE
		// Status is compared in lowercase. For example, "Passed" becomes "passed" and gives
		// restart, "NotAttempted" gives launch, and null or any other value gives continue.
		binding.contentDetailsButton.let { btn ->
			btn.text = when (contentItem.status?.lowercase(
				Locale.ENGLISH)) {
				"completed" ->  getString(R.string.restart_button_title)
				"not attempted" ->  getString(R.string.launch_button_title)
				"passed" ->  getString(R.string.restart_button_title)
				"notattempted" ->  getString(R.string.launch_button_title)
				else ->  getString(R.string.continue_button_title)
			}
			// Each state replaces the listener, so a click uses the latest contentItem.
			btn.setOnClickListener { view -> onPlayClick(contentItem, view) }
		}



		// An item that is not accessible counts as locked and gets the sequential text. For
		// example, isLocked false and isAccessible false gives locked with the sequential
		// description.
		updateLockedState(contentItem.isLocked || !contentItem.isAccessible, !contentItem.isAccessible)

		// Non-CORP content gets the bordered launch background.
		binding.contentDetailsButton.setBackgroundResource(if (contentItem.hleContentType != ContentOrigin.CORP.value) R.drawable.content_details_launch_btn_border else R.drawable.content_details_launch_btn)

		imageLoader.loadTileImageWhenDrawn(
			binding.collapsingToolbarImage.getImageView(),
			contentItem.imageUrl,
			ContextCompat.getDrawable(
				requireActivity(),
				if (contentItem.hleContentType != ContentOrigin.CORP.value) R.drawable.default_ugc_content_details_background else R.drawable.default_content_details_background
			)!!
		)

		binding.collapsingToolbarImage.setStatus((contentItem.status))

		(activity as AppCompatActivity).supportActionBar!!.title = contentItem.title

		val contentTypeStr = getContentTypeLabel(contentItem.contentType)

		// For example, VIDEO with duration 12 reads as the video label, 12 and the minutes label,
		// while a duration of 0 shows the label alone.
		val durationText = if(contentItem.duration > 0) "$contentTypeStr ${contentItem.duration} ${requireContext().getString(R.string.item_duration_mins)}" else contentTypeStr
		binding.contentTypeDescription.text = durationText

		binding.include.downloadLabel.text = getString(getDownloadLabel(contentItem.downloadProgress, contentItem.downloaded))

		binding.contentDescriptionTitle.text = contentItem.title

		// Removing a download skips the Wi-Fi check. A new download under the Wi-Fi-only setting
		// needs Wi-Fi, and allowInOffline lets downloaded items use this button offline.
		binding.include.downloadButton.setOnClickListener(createNetworkClickListener({
			if(!contentItem.downloaded && viewModel.isWifiOnlyDownload() && !connectionStateManager.isWifi()) {
				showSnackbar(getString(R.string.download_available_in_wifi))
				return@createNetworkClickListener
			}

			if(contentItem.canDownload) {
				viewModel.onDownloadClicked(contentItem)
			} else {
				showSnackbar(getString(R.string.cannot_download))
			}
		},
			allowInOffline = contentItem.downloaded
		)
		)

		// Links in the subtitle HTML are opened through viewModel.playContent.
		binding.contentDescription.setHtmlText(contentItem.subtitle ?: "") { url ->
			viewModel.playContent(url, requireContext())
		}

		binding.include.downloadProgress.updateState(
			contentItem.downloadProgress,
			contentItem.downloaded
		)

		binding.contentTypeIcon.setImageResource(ContentIconMapper.iconFor(contentItem.contentType))


		bindAwards( awards, imageLoader)

		// Hidden when there are no awards, matching bindAwards.
		binding.certificateAwardDescription.visibility = if (awards.isEmpty()) View.GONE else View.VISIBLE

		// The contributor is shown only for non-CORP content with a non-empty name. The text below
		// is set even while it is hidden.
		binding.contributorName.visibility =  if(contentItem.hleContentType != ContentOrigin.CORP.value && !TextUtils.isEmpty(contentItem.hleContentContributorName))  View.VISIBLE else View.GONE

		binding.contributorName.text = getString(R.string.fragment_content_details_contributed_by, contentItem.hleContentContributorName)
	}

	companion object
}
