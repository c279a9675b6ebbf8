/*
 * Builds an image tile in code as a stack of RelativeLayout children: the image, a background
 * overlay, a thin bottom progress bar with a one-pixel white line on its top edge, a lock tint
 * overlay and a centred lock icon. Later children draw over earlier ones. All parts are created in
 * init from styled attributes, so the lateinit fields are set before any public method runs.
 * setLocked shows or hides the tint and icon together, and setStatus turns a status word into a
 * progress value.
 */
package com.hl.ecosystem.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.intuition.hle.R
import java.util.Locale

class ContentImageView(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    private lateinit var progressBar: ProgressBar
    private lateinit var lockedBackgroundView: View
    private lateinit var imageView: ImageView
    private lateinit var lockIcon: ImageView
    private var lockColor: Int = 0

    init {
        // A null context throws here.
        init(context!!, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        // Attributes are read by index in the ContentImageView styleable, so each index must match
        // the declared attribute order.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ContentImageView)
        val image = attributes.getDrawable(1)
        val backgroundColor = attributes.getDrawable(3)
        val progress = attributes.getInt(4, 0)

        // The progress bar height defaults to 11 pixels when the attribute is absent.
        val iconSize = attributes.getDimensionPixelSize(5, 11)

        // The default 0 is a fully transparent colour, so locking shows no tint unless a colour is
        // set.
        lockColor = attributes.getColor(2, 0)


        imageView = ImageView(context)
        imageView.apply {
            val lockLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            layoutParams = lockLayoutParams
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(image)
            // Inside apply, addView resolves to this RelativeLayout, because ImageView has no
            // addView of its own.
            addView(this)
        }

        View(context).apply {
            val lockLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            layoutParams = lockLayoutParams
            // Read as a drawable, so the attribute may be a colour or a drawable. If it is unset,
            // the overlay has no background.
            background = backgroundColor
            addView(this)
        }

        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            // A fixed id lets the divider below align to the bar with ALIGN_TOP.
            id = 2
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                iconSize
            ).also {
                it.addRule(ALIGN_PARENT_BOTTOM, TRUE)
            }
            background = ContextCompat.getDrawable(context, R.color.lock_content_layout_color)
            setProgress(progress)
            // Visibility follows the same rule as setProgress: the bar is hidden at 0 or below.
            visibility = if (progress > 0) VISIBLE else GONE
            addView(this)
        }

        View(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, 1
            ).also {
                // Inside also, this is still the divider View, so the white background goes on the
                // divider.
                setBackgroundResource(R.color.white)
                // The divider is one pixel high and aligned to the bar's top, which draws a line
                // along the bar's upper edge.
                it.addRule(ALIGN_TOP, progressBar.id)
            }
            addView(this)
        }

        // Stays transparent until setLocked(true) gives it lockColor.
        lockedBackgroundView = View(context).apply {
            val lockLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            layoutParams = lockLayoutParams
            addView(this)
        }


        var lockParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        lockParams.addRule(CENTER_VERTICAL)
        lockParams.addRule(CENTER_HORIZONTAL)
        lockIcon = ImageView(context).apply {
            layoutParams = lockParams
            setImageResource(R.drawable.ic_lock_content)
            // Hidden until setLocked(true) is called.
            visibility = GONE
            addView(this)
        }
        // Recycled only after every attribute has been read.
        attributes.recycle()
    }

    private fun setProgress(process: Int) {
        progressBar.progress = process
        progressBar.visibility = if (process > 0) VISIBLE else GONE
    }

    fun setLocked(isShown: Boolean) {
        lockedBackgroundView.setBackgroundColor(if (isShown) lockColor else Color.TRANSPARENT)
        lockIcon.visibility = if (isShown) VISIBLE else GONE
    }

    // Methods to expose functionality to the user
    fun getImageView(): ImageView {
        return imageView
    }

    fun setImageResource(resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setStatus(status: String?) {
        // Matching ignores case. For example, "Failed" and "In Progress" give 50, "PASSED" gives
        // 100, and null or any other text gives 0, which hides the bar.
        val statusProc = when (status?.lowercase(Locale.ENGLISH)) {
            "in progress","inprogress","failed" -> 50
            "passed","completed" -> 100
            else -> 0
        }
        setProgress(statusProc)
    }
}
