/*
 * Builds a search box by inflating its own layout, an edit text plus a right-hand icon, and adding
 * it as its child. Every text change swaps the icon between a search image and a delete image.
 * Tapping the icon while text is present clears the field, which fires the text listener again and
 * switches the icon back.
 */
package com.hl.ecosystem.ui.search

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.intuition.hle.R

class SearchView : RelativeLayout {
    private lateinit var rightImageView: ImageView
    private lateinit var searchEditText: EditText

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent and attached afterwards by addView, so the layout goes inside
        // this RelativeLayout as a child.
        val mView = inflater.inflate(R.layout.search_layout, null)

        rightImageView = mView.findViewById<View>(R.id.search_layout_icon) as ImageView
        searchEditText = mView.findViewById<View>(R.id.search_layout_edit_text) as EditText
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateIcon()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        rightImageView.setOnClickListener(OnClickListener { v -> onRightIconClick(v) })
        addView(mView)
    }

    private fun onRightIconClick(v: View) {
        // Clearing fires onTextChanged, which calls updateIcon and restores the search icon; when
        // the field is already empty a tap does nothing.
        if (!isEditTextEmpty) {
            searchEditText.text.clear()
            searchEditText.requestFocus()
        }
    }

    private val isEditTextEmpty: Boolean
        get() = TextUtils.isEmpty(searchEditText.text.toString())

    fun updateIcon() {
        val value = searchEditText.text.toString()
        // TextUtils.isEmpty checks only length, so a single space counts as text and shows the
        // delete icon.
        rightImageView.setImageResource(if (isEditTextEmpty) R.drawable.ic_search else R.drawable.ic_delete)
    }
}
