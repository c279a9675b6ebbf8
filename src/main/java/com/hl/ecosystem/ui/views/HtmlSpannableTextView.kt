package com.hl.ecosystem.ui.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

/**
 * Text view that shows HTML text. Links in the text are handed to the given callback with their
 * URL instead of being opened by the system; with no callback they are left as plain links.
 */
class HtmlSpannableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setHtmlText(html: String, onLinkClicked: ((String) -> Unit)?) {
        val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        val text = SpannableStringBuilder(spanned)
        if (onLinkClicked != null) {
            for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                val flags = text.getSpanFlags(span)
                text.removeSpan(span)
                text.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = onLinkClicked(span.url)
                }, start, end, if (flags == 0) Spanned.SPAN_EXCLUSIVE_EXCLUSIVE else flags)
            }
        }
        setText(text)
        movementMethod = LinkMovementMethod.getInstance()
    }
}
