/*
 * A LinearLayout that reorders its tagged children to match a list of section names. It also reads
 * an optional string-array attribute into sectionNames. currentOrder keeps the last applied list,
 * so repeating the same order does nothing.
 */
package com.hl.ecosystem.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.intuition.hle.R

class HomeSectionsLayout : LinearLayout {
	private var sectionNames: List<String>? = null
	private var currentOrder: MutableList<String> =  mutableListOf()
	constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
		readAttributes(context!!, attrs)
	}

	private fun readAttributes(context: Context, attrs: AttributeSet?) {
		visibility = View.VISIBLE
		val array: TypedArray = context.obtainStyledAttributes(
			attrs,
			R.styleable.HomeSectionsLayout
		)
		val namesResId = array.getResourceId(0, 0)
		if (namesResId != 0){
			val stringArray = context.resources.getStringArray(namesResId)
			sectionNames = stringArray.asList()
		}
		array.recycle()
	}

	/**
	 * True when both lists have the same size and equal elements at each index.
	 */
	fun <T> sameOrder(first: List<T>, second: List<T>): Boolean {
		// In case they're not the same size don't continue
		if (first.size != second.size) return false

		// Zip them up into the pairs of elements to compare
		val comparison = first.zip(second)

		return if (comparison.isNotEmpty()) {
			// Any pair of unequal elements means the order differs
			comparison.none { !(it.first == it.second) }
		} else true // empty lists always match
	}

	fun setSectionsOrder(sectionsOrder: List<String>) {
		if(sectionsOrder.isNotEmpty() && childCount > 0 && !sameOrder(sectionsOrder, currentOrder)){
			val views = mutableMapOf<String, View>()
			for (i in 0 until childCount) {
				val child = getChildAt(i)
				// Untagged children are keyed by the empty string. If two children share a tag,
				// only the later one is kept. A tag that is not a String throws
				// ClassCastException.
				val tag: String = (child.tag ?: "") as String
				views[tag] = child
			}
			removeAllViews()
			sectionsOrder.forEach {
				// Names without a matching child are skipped, and children not named are dropped,
				// e.g. children a, b, c with order [c, a] gives c, a.
				val next = views[it] ?: return@forEach
				addView(next)
			}
			invalidate()
			requestLayout()
			visibility = VISIBLE
			// Stores the requested list, including names that had no matching child.
			currentOrder.clear()
			currentOrder.addAll(sectionsOrder)
		}
	}
}
