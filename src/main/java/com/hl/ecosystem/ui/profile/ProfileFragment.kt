/*
 * Shows a user's profile: the full name, the avatar and a list of certificate awards, all filled
 * in from states that ProfileAwardsViewModel passes to onStateChanged. onCreateView has to run
 * first, because it binds the lateinit views and the adapter that onStateChanged writes to.
 * Tapping an award opens pdfViewFragment with a document URL built from that award's id, and the
 * edit button opens profileEditFragment. The AvatarLoader companion builds Glide requests that
 * load either a local file or the server profile image with a bearer header.
 */
package com.hl.ecosystem.ui.profile

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.BaseFragment
import app.data.profile.ProfileModel
import state.UiState
import profile.awards.ui.AwardAdapter
import profile.awards.ui.ProfileAwardsViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.network.ServerSettings
import com.hl.ecosystem.EcosystemApplication
import com.intuition.hle.R

/**
 * [ProfileFragment] shows the user's profile with name, avatar and certificate awards
 */
class ProfileFragment : BaseFragment<ProfileAwardsViewModel, ProfileModel>() {

    private lateinit var profileAdapter: AwardAdapter
    private lateinit var profileUserImage: ImageView
    private lateinit var profileName: TextView
    private lateinit var profileRecycler: RecyclerView
    private lateinit var progressBar : ProgressBar
    private lateinit var blankView: View

    /**
     * Uptime in milliseconds of the previous state that carried data, used to decide whether the
     * avatar is reloaded.
     */
    private var lastBindTime = 0L

    override fun getTitleText(): String = getString(R.string.profile_title_screen)

    override fun getViewModelClass(): Class<ProfileAwardsViewModel> {
        return ProfileAwardsViewModel::class.java
    }

    override fun <V : UiState<ProfileModel>> onStateChanged(state: V) {
        // A state without data returns here, so it changes neither the progress bar nor the blank
        // view.
        val profile = state.data ?: return

        // lastBindTime is updated on every state with data, even when the image is skipped. For
        // example, with the previous state at 1000 ms and this one at 1400 ms, elapsed is 400 and
        // the avatar is not reloaded. The name and awards are still rebound.
        val now = SystemClock.uptimeMillis()
        val elapsed = now - lastBindTime
        lastBindTime = now

        profileName.text = StringBuilder().append(profile.firstName).append(" ").append(profile.lastName)
        if(elapsed > 600L)
            imageLoader.loadProfileImage(profileUserImage)
        val certs = profile.certs
        // When certs is null the adapter keeps its earlier items. The label below is hidden for
        // both null and empty lists.
        if(certs!= null)
            profileAdapter.setItems(certs)

        requireView().findViewById<View>(R.id.profile_cert_awards_label).visibility = if(certs?.isNotEmpty() == true) View.VISIBLE else View.GONE
        // The progress bar and the blank background always share a visibility, driven only by
        // isLoading.
        progressBar.visibility  = if(state.isLoading) View.VISIBLE else View.GONE
        blankView.visibility  = if(state.isLoading) View.VISIBLE else View.GONE


        Log.e("ProfFrag", "IsLoading" +state.isLoading)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_profile, container, false)

        // The guideline is set to 100% of its parent.
        val position = root.findViewById<View>(R.id.profile_avatar_name_guideline) as Guideline
        position.setGuidelinePercent(1f)
        with(root){
            progressBar = findViewById(R.id.profileProgressBar)
            blankView = findViewById(R.id.profileBlankBackground)
            profileRecycler = findViewById(R.id.fragment_cert_awards_recycler)
            profileName = findViewById(R.id.profile_first_last_name)
            profileUserImage = findViewById(R.id.profile_avatar)

            val profEditBtn =  findViewById<View>(R.id.profile_edit_btn)
            profEditBtn.visibility = View.VISIBLE
            profEditBtn.setOnClickListener {
                navigateToEdit(it)
            }

        }
        // Tablets get a two-column grid and phones a single list.
        profileRecycler.layoutManager = createLayoutManager()
        // The click lambda receives the tapped award, and its id becomes the "urlAddress" argument
        // for the PDF destination.
        profileAdapter = AwardAdapter {
            Log.e("ProfFrag", "Clicked")
            findNavController().navigate(
                R.id.pdfViewFragment,
                Bundle().apply { putString("urlAddress", buildCertificateUrl(it.id)) }
            )
        }
        profileRecycler.adapter = profileAdapter

        // The same calls are repeated in onResume, so the toolbar and bottom navigation are hidden
        // again after returning to this screen.
        setToolbarHidden(true)
        setBottomNavHidden(true)

        return root
    }

    override fun shouldHideSearch(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        setToolbarHidden(true)
        setBottomNavHidden(true)
    }

    private fun createLayoutManager(): RecyclerView.LayoutManager {
        return if (EcosystemApplication.isTablet()) GridLayoutManager(
            context,
            2
        ) else LinearLayoutManager(context)
    }

    private fun buildCertificateUrl(certificateId: String): String {
        // appendPath adds a leading slash and encodes each segment. An id of "42" gives baseUrl +
        // "/report/Certificates/nxut/42/document".
        return ServerSettings.baseUrl + Uri.Builder()
            .appendPath("report")
            .appendPath("Certificates")
            .appendPath("nxut")
            .appendPath(certificateId)
            .appendPath("document")
    }

    /**
     * Navigates to the profile edit screen
     */
    private fun navigateToEdit(view: View) {
        findNavController().navigate(R.id.profileEditFragment)
    }

    /**
     * Loads the avatar into an [ImageView] with Glide, from the server when no local file path
     * is given
     */
    companion object AvatarLoader {

        private fun buildAvatarRequest(
            context: Context,
            token: String,
            filePath: String
        ): RequestBuilder<Drawable> {
            // An empty filePath selects the server profile image, requested with an Authorization
            // header carrying the token. Otherwise Glide loads the path string directly.
            val loadModel: Any = if (TextUtils.isEmpty(filePath)) {
                GlideUrl(
                    ServerSettings.baseUrl + "/nxfiles/profile-image",
                    LazyHeaders.Builder()
                        .addHeader(
                            "Authorization",
                            "Bearer $token"
                        )
                        .build()
                )
            } else {
                filePath
            }
            // Circle cropping is applied on top of centerCrop, and ic_avatar is shown when the
            // load fails.
            return Glide.with(context)
                .load(loadModel)
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .error(R.drawable.ic_avatar).transition(DrawableTransitionOptions.withCrossFade())
        }

        fun showAvatar(
            filePath: String,
            profileUserImage: ImageView
        ) {
            // An empty token is passed, so a server request made from here sends "Bearer " with
            // nothing after it. Disk and memory caching are both turned off, so each call loads
            // the image again instead of reusing a cached avatar.
            buildAvatarRequest(profileUserImage.context, "", filePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(profileUserImage)
        }
    }
}
