/*
 * Loads server images into ImageViews through Glide and adds a Bearer Authorization header to
 * every request. The latest profile from the profile LiveData is cached and supplies the token for
 * tile and badge loads, while the profile-image load reads the token from the use case when it
 * runs. Tile loads wait for the first pre-draw so the view's measured size can go into the
 * image-set URL. Badge loads build a file URL from a path and a name. The profile image forces a
 * fresh fetch with a time-based cache key, shows a cache-only thumbnail in the meantime and stores
 * the key once the load succeeds.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import app.domain.profile.UserProfileManager
import app.network.ServerSettings
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.signature.ObjectKey
import com.hl.ecosystem.data.user.UserProfile
import com.hl.ecosystem.utils.ConnectionStateManager
import com.intuition.hle.R
import org.joda.time.DateTime

open class ProfileImageLoader(
    private val profileUsecase: UserProfileManager,
    private val connectionStateManager: ConnectionStateManager
) {

    /**
     * Updated by the observer registered in init. It stays null until the LiveData emits, and in
     * that case the header is sent with no token after Bearer.
     */
    private var currentProfile: UserProfile? = null

    /**
     * The observer is registered when the loader is constructed, so every later profile emission
     * replaces currentProfile.
     */
    init {
        getProfileUsecase().profileLiveData.observeForever { profile -> onProfileChanged(profile) }
    }

    private fun onProfileChanged(profile: UserProfile?) {
        currentProfile = profile
    }

    /**
     * Only reached through loadTileImageWhenDrawn with a non-empty imageSetId, so buildImageSetUrl
     * returns a URL here.
     */
    private fun loadTileImage(
            finalHeight: Int,
            finalWidth: Int,
            tileImage: ImageView,
            imageSetId: String,
            placeholder: Drawable,
            defaultImage: ImageView?
    ): Boolean {

        val context = tileImage.context
        // If either dimension is 0, nothing is loaded. The pre-draw listener has already been
        // removed by the caller, so this draw pass triggers no further attempt.
        if (finalHeight == 0 || finalWidth == 0) {
            return true
        }

        val simpleUrl = buildImageSetUrl(imageSetId, finalWidth.toString(), finalHeight.toString())

        // Create the GlideURL
        val headerMap = LazyHeaders.Builder().addHeader("Authorization", "Bearer ${currentProfile?.authToken ?: ""}").build()
        val glideUrl = GlideUrl(simpleUrl, headerMap)

        // Load the image into the ImageView
        Glide.with(context)
                .load(glideUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Returning false hands the failure back to Glide, so its normal handling
                        // still runs after the fallback view is shown.
                        defaultImage?.visibility = View.VISIBLE
                        return false
                    }

                    override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                    ): Boolean {

                        defaultImage?.visibility = View.GONE
                        return false
                    }
                })
                .centerCrop()
                .placeholder(placeholder)
                .transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                .into(tileImage)
        // Returned to onPreDraw, where true lets the current draw go ahead.
        return true
    }

    /**
     * Loads an image by path and file name. The image is circle-cropped when isCircleCrop is set
     * and fit-centred otherwise.
     */
    open fun loadBadgeImage(
            badgeImage: ImageView,
            imageFileName: String,
            placeholder: Drawable,
            imagePath: String = "",
            isCircleCrop: Boolean = false,
            signature: String = "",
            hideIfError: Boolean = false
    ) {
        val context = badgeImage.context
        val url = buildImageUrl(imageFileName, imagePath)

        // Create the GlideURL
        val headerMap = LazyHeaders.Builder().addHeader("Authorization", "Bearer ${currentProfile?.authToken ?: ""}").build()
        val glideUrl = GlideUrl(url, headerMap)

        var glideBuilder = Glide.with(context)
                .load(glideUrl)
                .fitCenter()
                .placeholder(placeholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // The image is only hidden on failure when the caller asks for it.
                        if (hideIfError) {
                            badgeImage.visibility = View.GONE
                        }

                        return false
                    }

                    override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Makes a view hidden by an earlier failure visible again once a later
                        // load succeeds.
                        if (hideIfError) {
                            badgeImage.visibility = View.VISIBLE
                        }

                        return false
                    }

                })
                .apply(if (isCircleCrop) RequestOptions.circleCropTransform() else RequestOptions.fitCenterTransform())
                .transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
        // A non-empty signature becomes part of Glide's cache key, so changing it (for example to
        // "v2") forces a new fetch for the same URL.
        if (signature.isNotEmpty()) {
            glideBuilder = glideBuilder.signature(ObjectKey(signature))
        }
        glideBuilder.into(badgeImage)
    }

    open fun loadProfileImage(profileUserImage: ImageView) {
        val context = profileUserImage.context
        // The token comes from the use case's current profile when this runs, not from
        // currentProfile.
        val profile = getProfileUsecase().userProfile
        val simpleUrl = ServerSettings.baseUrl + "/nxfiles/profile-image"

        // Create the GlideURL
        val headerMap = LazyHeaders.Builder().addHeader("Authorization", "Bearer ${profile?.authToken ?: ""}").build()
        val glideUrl = GlideUrl(simpleUrl, headerMap)
        // The current time in milliseconds gives each call a different cache key, so the main
        // request never reuses a cached result.
        val signature = DateTime.now().millis.toString()

        // Load the image into the ImageView
        glideBuilder(context, glideUrl)
                .signature(ObjectKey(signature))
                .thumbnail(glideBuilder(context, glideUrl)
                        .signature(ObjectKey(getProfileUsecase().getAccessToken() ?: signature))
                        .onlyRetrieveFromCache(true))
                .listener(object : RequestListener<Drawable> {
                    // When connected, the stored signature is cleared and the avatar is shown.
                    // When offline with no access token, only the avatar is shown. When offline
                    // with a token, the view is not changed here, and returning false lets Glide
                    // apply its error drawable.
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                    ): Boolean {
                        if (getConnectionStateManager().isConnected) {
                            getProfileUsecase().setSignature(null)
                            profileUserImage.setImageResource(R.drawable.ic_avatar)
                        } else if (getProfileUsecase().getAccessToken().isNullOrEmpty()) {
                            profileUserImage.setImageResource(R.drawable.ic_avatar)
                        }
                        return false
                    }

                    override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Records the time-based key of the image that loaded successfully.
                        getProfileUsecase().setSignature(signature)
                        return false
                    }

                })
                .into(profileUserImage)
    }

    /**
     * Waits for the view's first pre-draw so its measured size is known before loading an
     * image-set tile.
     */
    open fun loadTileImageWhenDrawn(
            tileImage: ImageView,
            imageSetId: String,
            placeholder: Drawable,
            placeholderView: ImageView? = null
    ) {
        tileImage.viewTreeObserver
                .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Removed at the start of the first callback so the body runs only once
                        // for each call to this method.
                        tileImage.viewTreeObserver.removeOnPreDrawListener(this)

                        val finalHeight = tileImage.measuredHeight
                        val finalWidth = tileImage.measuredWidth

                        if (TextUtils.isEmpty(imageSetId)) {
                            // Clearing cancels any earlier request for this view, so an older load
                            // cannot replace the placeholder later.
                            Glide.with(tileImage.context)
                                    .clear(tileImage)

                            // A separate placeholder view takes priority; otherwise the
                            // placeholder drawable is placed in the tile itself.
                            if (placeholderView != null) {
                                placeholderView.visibility = View.VISIBLE
                            } else {
                                setDefaultImage(tileImage, placeholder)
                            }

                            return true
                        }

                        return loadTileImage(
                                finalHeight,
                                finalWidth,
                                tileImage,
                                imageSetId,
                                placeholder,
                                placeholderView
                        )
                    }
                })
    }

    /**
     * The shared base for both profile-image requests: circle crop, with the avatar as placeholder
     * and as error drawable.
     */
    private fun glideBuilder(
            context: Context,
            glideUrl: GlideUrl
    ): RequestBuilder<Drawable> {
        return Glide.with(context)
                .load(glideUrl)
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
    }

    /**
     * Appends the path segments and the filepath and filename query parameters built by
     * Uri.Builder to the server base URL.
     */
    private fun buildImageUrl(imageFileName: String, imagePath: String): String {
        return ServerSettings.baseUrl +
                Uri.Builder()
                        .appendPath("nxfiles")
                        .appendPath("File")
                        .appendQueryParameter("filepath", imagePath)
                        .appendQueryParameter("filename", imageFileName)
    }

    private fun setDefaultImage(imageView: ImageView, defaultImage: Drawable?) {
        imageView.setImageDrawable(defaultImage)
    }

    /**
     * All profile-image failure handling reads the connection state through this getter, so a
     * subclass can supply another instance.
     */
    open fun getConnectionStateManager() = connectionStateManager

    /**
     * Returns null for an empty id. For the id "abc" with width "300" and height "200", the result
     * is the base URL followed by /nxfiles/imagesets/abc/images/bestmatch?width=300&height=200.
     */
    open fun buildImageSetUrl(imageSetId: String, width: String, height: String): String? {
        return if (!TextUtils.isEmpty(imageSetId)) {
            String.format("nxfiles/imagesets/%1\$s/images/bestmatch", imageSetId)
                    .let { imageSetPathUrl ->
                        Uri.parse(ServerSettings.baseUrl + "/$imageSetPathUrl")
                                .buildUpon()
                                .appendQueryParameter("width", width)
                                .appendQueryParameter("height", height)
                                .build()
                                .toString()
                    }

        } else {
            null
        }
    }

    /**
     * The init block and the profile-image load reach the use case through this getter, so an
     * override also changes where profile updates come from.
     */
    open fun getProfileUsecase() = profileUsecase
}
