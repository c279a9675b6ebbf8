/*
 * Shows a download control made of an icon and a progress bar inflated from a layout. updateState
 * picks among three states. Not downloaded with no progress shows the download icon with no bar.
 * Not downloaded with progress shows the cancel icon and a visible bar. Downloaded shows the
 * delete icon and hides the bar.
 */
package com.hl.ecosystem.ui.views

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.intuition.hle.R

class DownloadView : RelativeLayout {

    private lateinit var downloadImageView: ImageView
    private lateinit var downloadProgressBar: ProgressBar

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflated with no parent and then added, so the layout root's own layout attributes are
        // not applied.
        val containerView = LayoutInflater.from(context).inflate(
            R.layout.download_view_layout,
            null
        ).also {
            downloadImageView = it.findViewById(R.id.downloadImage)
            downloadProgressBar = it.findViewById(R.id.downloadProgressBar)
        }
        addView(containerView)
        // Starts in the idle state: download icon with the bar hidden.
        updateState(0, false)
    }

    fun updateState(downloadProgress: Int, downloaded: Boolean) {
        downloadImageView.setImageResource(getIconResId(downloadProgress, downloaded))
        if (!downloaded) {
            // A progress of 0 or less keeps the bar's previous value but hides the bar. For
            // example, (40, false) shows the cancel icon and a 40 bar, and (0, false) shows the
            // download icon with no bar.
            if (downloadProgress > 0) {
                downloadProgressBar.progress = downloadProgress
            }
            downloadProgressBar.visibility = if (downloadProgress > 0) VISIBLE else GONE
        } else {
            downloadProgressBar.visibility = GONE
        }
    }

    private fun getIconResId(downloadProgress: Int, downloaded: Boolean): Int {
        // The downloaded flag takes priority over progress, so (60, true) still shows the delete
        // icon.
        return if (downloaded) {
            R.drawable.ic_download_delete
        } else if (downloadProgress > 0) {
            R.drawable.ic_cancel_download
        } else {
            R.drawable.ic_download
        }
    }
}
