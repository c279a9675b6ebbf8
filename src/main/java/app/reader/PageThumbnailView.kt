/*
 * Builds a thumbnail tile for one spine entry: an image with a transparent, numbered button laid
 * over it that forwards clicks to the given listener. For right-to-left books the label counts
 * from the end of the spine, but the button id always uses the unflipped pageIndex. showBitmap
 * shrinks an image to at most 100dp on its longer side and marks the tile loaded; highlight and
 * unhighlight swap the button border between a 4px and a 1px stroke.
 */
package app.reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import app.epub.reader.ViewUtils
import app.epub.reflow.EpubReflowableControl

class ThumbnailView(context: Context, var pageIndex: Int, var backColor: Int, listener: View.OnClickListener?, nxReflowableControl: EpubReflowableControl) : RelativeLayout(context) {
    lateinit var imageView: ImageView
    lateinit var button: Button
    lateinit var ctx: Context
    private var imageLoaded = false

    init {

        ctx = context.applicationContext
        setBackgroundColor(backColor)

        imageView = ImageView(ctx)
        imageView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        button = Button(ctx)
        button.setBackgroundColor(Color.TRANSPARENT)
        button.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // For a right-to-left book with 10 spine items, pageIndex 2 is labelled 7 and pageIndex 9
        // is labelled 0.
        val index: Int = if (nxReflowableControl.book!!.isRTL) {
            nxReflowableControl.book!!.spine.size - 1 - pageIndex
        } else {
            pageIndex
        }
        button.text = index.toString()
        // The id is offset from the page index, so pageIndex 3 gets id 8003 and the index is
        // recovered by subtracting 8000.
        button.id = pageIndex + 8000
        button.setOnClickListener(listener)
        val gd = GradientDrawable()
        gd.setColor(0x00FFFFFF)
        gd.cornerRadius = 0f
        gd.setStroke(1, -0x1000000)
        button.setBackgroundDrawable(gd)

        addView(imageView)
        addView(button)
    }

    /**
     * Keeps the aspect ratio and never enlarges. A 400x200 bitmap with max 100 becomes 100x50, and
     * a square one goes through the height branch. A 80x60 bitmap is copied at its own size.
     */
    private fun scaleBitmap(bm: Bitmap, maxResolution: Int): Bitmap {
        val width = bm.width
        val height = bm.height

        var newWidth = width
        var newHeight = height

        if (width > height) {
            if (maxResolution < width) {
                newWidth = maxResolution
                newHeight = (height * (maxResolution.toFloat() / width)).toInt()
            }
        } else if (maxResolution < height) {
            newHeight = maxResolution
            newWidth = (width * (maxResolution.toFloat() / height)).toInt()
        }
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true)
    }

    fun isImageLoaded(): Boolean {
        return imageLoaded
    }

    fun showBitmap(bitmap: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled) {
            return
        }

        // A null or recycled bitmap is ignored above and leaves the loaded flag as it was.
        val scaledBitmap = scaleBitmap(bitmap, ViewUtils.dpToPx(100, context))
        imageView.setImageBitmap(scaledBitmap)
        imageLoaded = true
    }

    fun highlight() {
        val gd = GradientDrawable()
        gd.setColor(0x00FFFFFF)
        gd.cornerRadius = 1f
        gd.setStroke(4, -0x1000000)
        button.setBackgroundDrawable(gd)
    }

    fun unhighlight() {
        val gd = GradientDrawable()
        gd.setColor(0x00FFFFFF)
        gd.cornerRadius = 0f
        gd.setStroke(1, -0x1000000)
        button.setBackgroundDrawable(gd)
    }

    /**
     * Returns null, after logging, when the image view holds no drawable or one that is not a
     * BitmapDrawable, because the cast then throws.
     */
    fun getBitmap(): Bitmap? {
        return try {
            (imageView.drawable as BitmapDrawable).bitmap
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Lets callers clear the flag so the tile is treated as needing an image again.
     */
    fun setImageLoaded(loaded: Boolean) {
        imageLoaded = loaded
    }
}
