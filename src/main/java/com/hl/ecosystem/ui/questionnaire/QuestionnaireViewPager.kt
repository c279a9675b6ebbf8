/*
 * A ViewPager whose touch handling can be turned off: while blockTouch is set it neither
 * intercepts nor consumes touch events, so swipes cannot change the page; otherwise it behaves as
 * a standard ViewPager.
 */
package com.hl.ecosystem.ui.questionnaire

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class QuestionnaireViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var blockTouch = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (blockTouch) false else super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (blockTouch) false else super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
