/*
 * A FrameLayout that inflates a labelled edit field and shows a remaining-character counter only
 * while the field has focus. Focus changes also swap the container's background. The label text
 * comes from styleable index 0. setMaxLength updates both the counter's total and an input length
 * filter.
 */
package com.hl.ecosystem.ui.views

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.intuition.hle.R

class FragmentEditTextView : FrameLayout{
	private lateinit var editText: android.widget.EditText
	private lateinit var extraTextView: TextView
	private lateinit var container : View
	/**
	 * Used by the counter; no input filter limits the text until setMaxLength is called.
	 */
	private var maxLength = 50

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initViews(context, attrs)
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
		context,
		attrs,
		defStyleAttr
	) {
		initViews(context, attrs)
	}

	private fun initViews(context: Context, attrs: AttributeSet?) {
		val inflater = LayoutInflater.from(context)
		// Inflated without a parent and then added below, so the root's layout_ attributes are not
		// applied.
		val root = inflater.inflate(
			R.layout.fragment_edit_text_layout,
			null
		)
		editText = root.findViewById(R.id.fragment_edit_text_name)
		extraTextView = root.findViewById(R.id.fragment_edit_extra_label)
		container = root.findViewById(R.id.fragment_edit_text_container)

		val label = root.findViewById<TextView>(R.id.fragment_edit_text_label)
		val array = context.obtainStyledAttributes(attrs, R.styleable.FragmentEditTextView)
		val labelText = array.getString(0)
		label.text = labelText
		array.recycle()

		this.addView(root)
		editText.onFocusChangeListener = OnFocusChangeListener { view, hasFocus -> onFocusChanged(context, view, hasFocus) }
		editText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
			// Updates only while the counter is visible, that is while focused, e.g. maxLength 50
			// with 12 characters shows 38 of 50.
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				if (extraTextView.visibility == VISIBLE) {
					extraTextView.text = resources.getString(R.string.fragment_edit_profile_counter_label, (maxLength - editText.text.length), maxLength)
				}
			}
			override fun afterTextChanged(s: Editable?) { }

		})
	}

	/**
	 * Assigning the array replaces any input filters already set on the field.
	 */
	fun setMaxLength(displayNameSize: Int) {
		maxLength = displayNameSize
		editText.filters = arrayOf(InputFilter.LengthFilter(displayNameSize))
	}

	fun getText() : String {
		return editText.text.toString()
	}

	fun setText(text: String) {
		editText.setText(text)
	}

	/**
	 * Recomputes the counter before showing it, since edits made while unfocused did not update
	 * it.
	 */
	private fun onFocusChanged(context: Context, view: View, hasFocus: Boolean) {
		extraTextView.text = resources.getString(R.string.fragment_edit_profile_counter_label, maxLength - editText.text.length, maxLength)
		extraTextView.visibility = if (hasFocus) View.VISIBLE else View.GONE
		container.background = ContextCompat.getDrawable(
			context,
			if (hasFocus) R.drawable.fragment_edit_text_focused_bg else R.drawable.share_content_edit_background
		)

	}
}
