package com.hl.ecosystem.ui.questionnaire

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * A radio button that a second tap unchecks, so an answer can be taken back (a plain RadioButton
 * only ever checks itself).
 */
class ToggleableRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs) {

    override fun toggle() {
        isChecked = !isChecked
    }
}
