/*
 * A vertical LinearLayout that shows text clamped to a set number of lines, with a control label
 * that animates the layout's height open or closed. Attributes are read at construction. The text
 * view and control label are built in onFinishInflate, so setText and setHtmlText need inflation
 * to have finished. setText flags a re-measure. onMeasure then records the full text height,
 * clamps the lines and records the collapsed height. onClick feeds those heights into a
 * HeightAnimation, which resizes the layout frame by frame while touches to children are
 * intercepted.
 */
package com.hl.ecosystem.ui.views

import android.annotation.TargetApi
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.intuition.hle.R

class ExpandableTextView : LinearLayout, View.OnClickListener {
	private var contentView: HtmlSpannableTextView? = null
	private var needsMeasure = false
	private var collapsedHeight = 0
	private var fullTextHeight = 0
	private var collapsedLines = 0
	/**
	 * Gap between this layout's height and the content view's height, read after a collapsed
	 * layout; each animation frame subtracts it to turn the layout height into the content view's
	 * maxHeight.
	 */
	private var heightOffset = 0
	private var toggleListener: ToggleListener? = null
	private var animationDuration = 0
	private var fadeAlpha = 0f
	private var interceptTouch = false
	private var expandable = false
	private var controlColor = 0
	private var controlTextSize = 0f
	private var textColor = 0
	private var textSize = 0f
	/**
	 * When non-null, onClick stores the new collapsed state here under position.
	 */
	private var expandStates : SparseBooleanArray? = null
	private var position = 0
	/**
	 * Starts true, so the first measure with overflowing text clamps it to collapsedLines.
	 */
	private var collapsed = true
	private lateinit var controlTextView : TextView

	@JvmOverloads
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		readAttributes(attrs)
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
		context,
		attrs,
		defStyle
	) {
		readAttributes(attrs)
	}

	/**
	 * Defaults apply when an attribute is absent: 8 collapsed lines, 200 ms animation, 0.7
	 * starting alpha, expandable on. The view starts GONE until setText gives it non-empty text.
	 */
	private fun readAttributes(attrs: AttributeSet?) {
		val array: TypedArray = context.obtainStyledAttributes(
			attrs,
			R.styleable.ExpandableTextView
		)
		// Attribute indices within the ExpandableTextView styleable
		collapsedLines = array.getInt(7, 8)
		animationDuration = array.getInt(1, 200)
		fadeAlpha = array.getFloat(0, 0.7f)
		expandable = array.getBoolean(4, true)
		controlColor =
			array.getColor(5, Color.GRAY)
		controlTextSize = array.getDimensionPixelSize(
			6,
			10
		).toFloat()
		textColor =
			array.getColor(8, Color.GRAY)
		textSize = array.getDimensionPixelSize(
			9,
			10
		).toFloat()
		toggleListener =
			buildToggleListener(context, array)
		array.recycle()
		orientation = VERTICAL
		visibility = GONE
	}

	/**
	 * Runs from onFinishInflate, so the content view is always child 0 and the control label child
	 * 1, after any inflated children. The content view forwards taps to onClick only when
	 * expandable; the control label always does.
	 */
	private fun setupViews() {
		contentView = HtmlSpannableTextView(context)
		contentView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
		contentView!!.setTextColor(textColor)

		addView(contentView)

		val font = ResourcesCompat.getFont(context, R.font.noto_sans_family)
		contentView!!.typeface = font

		val p = LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)
		p.gravity = Gravity.END

		controlTextView = TextView(context)
		controlTextView.setTextColor(controlColor)
		controlTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, controlTextSize)
		controlTextView.layoutParams = p
		addView(controlTextView)
		if (expandable) {
			contentView!!.setOnClickListener(this)
		} else {
			contentView!!.setOnClickListener(null)
		}

		// Binds the label before onToggled so the first call can set its text.
		toggleListener!!.bindToggleView(controlTextView)
		toggleListener!!.onToggled(collapsed)

		controlTextView.setOnClickListener(this)
	}

	/**
	 * Empty until setupViews has created the content view.
	 */
	val text: CharSequence
		get() = if (contentView == null) "" else contentView!!.text

	/**
	 * setText runs first to flag a re-measure and set visibility; the HTML call then replaces the
	 * plain text with its formatted form.
	 */
	fun setHtmlText(textValue: String, onLinkClicked: ((String) -> Unit)?) {
		setText(textValue)
		contentView!!.setHtmlText(textValue, onLinkClicked)
	}

	override fun onClick(view: View) {
		// The label is hidden when the text fits within collapsedLines, so there is nothing to
		// toggle.
		if (controlTextView.visibility != VISIBLE) return
		collapsed = !collapsed
		toggleListener!!.onToggled(collapsed)
		if (expandStates != null) expandStates!!.put(
			position,
			collapsed
		)

		interceptTouch = true

		// Collapse returns to the height saved by onMeasure. Expand adds the hidden text height,
		// e.g. height 300, content view 240, full text 600 gives 300 + 600 - 240 = 660.
		val va = if (collapsed) HeightAnimation(this, height, collapsedHeight) else HeightAnimation(this, height, height + fullTextHeight - contentView!!.height)
		va.fillAfter = true
		va.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationStart(animation: Animation) {
				// Alpha drops to fadeAlpha at the start and each frame raises it back toward 1.
				applyAlpha(contentView, fadeAlpha)
			}

			override fun onAnimationRepeat(animation: Animation) {}
			override fun onAnimationEnd(animation: Animation) {
				clearAnimation()
				interceptTouch = false
			}
		})
		// Cancels any animation still running so two height animations never overlap.
		clearAnimation()
		startAnimation(va)
	}

	/**
	 * Inner class, so each frame reads the outer view's contentView, heightOffset, fadeAlpha and
	 * animationDuration.
	 */
	inner class HeightAnimation(private val targetView: View, private val startHeight: Int, private val endHeight: Int) :
		Animation() {
		init {
			duration = animationDuration.toLong()
		}

		override fun willChangeBounds(): Boolean {
			return true
		}

		protected override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
			// Linear step between the two heights, e.g. 300 to 660 at time 0.5 gives 480, so the
			// content view's maxHeight becomes 480 - heightOffset.
			val newHeight = ((endHeight - startHeight) * interpolatedTime + startHeight).toInt()
			contentView!!.maxHeight = newHeight - heightOffset
			if (fadeAlpha.compareTo(1) != 0) {
				applyAlpha(
					contentView,
					fadeAlpha + interpolatedTime * (1f - fadeAlpha)
				)
			}
			// Leaves the layout at a fixed height after the animation; only setText resets it to
			// WRAP_CONTENT.
			targetView.layoutParams.height = newHeight
			targetView.requestLayout()
		}
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		setupViews()
	}

	/**
	 * True only while a toggle animation runs, so children get no taps that could start another
	 * toggle midway.
	 */
	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		return interceptTouch
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// If no change, measure and return
		if (!needsMeasure || visibility == GONE) {
			// needsMeasure is set only by setText, so layouts triggered during the animation skip
			// this full re-measure.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec)
			return
		}
		// Setup with optimistic case
		needsMeasure = false
		controlTextView.visibility = GONE
		contentView!!.maxLines = Int.MAX_VALUE
		// Measure
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		// If the text fits in collapsed mode, we are done.
		if (contentView!!.lineCount <= collapsedLines) {
			// Returns with the label still GONE, which makes onClick ignore taps.
			return
		}
		// Saves the text height w/ max lines
		fullTextHeight = computeTextHeight(
			contentView!!
		)
		// Doesn't fit in collapsed mode. Collapse text view as needed :)
		if (collapsed) {
			// When expanded, maxLines stays unlimited so the full text remains shown after a
			// re-measure.
			contentView!!.maxLines = collapsedLines
		}
		// Show button
		controlTextView.visibility = VISIBLE
		// Re-measure with new setup
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		// collapsedHeight is only refreshed while collapsed. The offset is posted because real
		// heights exist only after layout, not during measure.
		if (collapsed) {
			// Gets the margin between the TextView's bottom and the ViewGroup's bottom
			contentView!!.post { updateHeightOffset() }
			// Saves the collapsed height of this ViewGroup
			collapsedHeight = measuredHeight
		}
	}

	private fun updateHeightOffset() {
		heightOffset = height - contentView!!.height
	}

	/**
	 * readAttributes sets VERTICAL; HORIZONTAL throws IllegalArgumentException.
	 */
	override fun setOrientation(orientation: Int) {
		if (orientation == HORIZONTAL) {
			throw IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.")
		}
		super.setOrientation(orientation)
	}

	/**
	 * Needs setupViews to have run. It resets the fixed height left by a previous animation back
	 * to WRAP_CONTENT. Null or empty text hides the whole view.
	 */
	fun setText(text: CharSequence?) {
		needsMeasure = true
		contentView!!.text = text
		visibility = if (TextUtils.isEmpty(text)) GONE else VISIBLE
		clearAnimation()
		layoutParams.height = LayoutParams.WRAP_CONTENT
		requestLayout()
	}

	interface ToggleListener {
		fun onToggled(collapsed: Boolean)
		fun bindToggleView(toggleView: View)
	}

	class ExpandCollapseListener(mExpandText: String, mCollapseText: String) : ToggleListener {
		private var toggleTextView: TextView? = null
		private val expandText: String = mExpandText
		private val collapseText: String = mCollapseText

		/**
		 * Collapsed shows the expand text, since expanding is the next action.
		 */
		override fun onToggled(collapsed: Boolean) {
			toggleTextView!!.text = if (collapsed) expandText else collapseText
		}

		override fun bindToggleView(toggleView: View) {
			// The cast requires the bound view to be a TextView.
			toggleTextView = toggleView as TextView
		}
	}

	companion object {
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		private fun applyAlpha(view: View?, alpha: Float) {
			view!!.alpha = alpha
		}

		private fun computeTextHeight(textView: TextView): Int {
			// The top of the line after the last one is the height of all lines together; the
			// compound paddings are then added.
			return textView.layout.getLineTop(textView.lineCount) + textView.compoundPaddingTop + textView.compoundPaddingBottom
		}

		/**
		 * Reads the expand text from index 3 and the collapse text from index 2.
		 */
		private fun buildToggleListener(context: Context, typedArray: TypedArray): ToggleListener {
			val mExpandText = typedArray.getString(3)
			val mCollapseText = typedArray.getString(2)
			return ExpandCollapseListener(
				mExpandText!!, mCollapseText!!
			)
		}
	}
}
