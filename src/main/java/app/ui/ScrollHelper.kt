package app.ui

import android.view.View
import androidx.core.widget.NestedScrollView

// Adds up the view's offsets through its parents (at most ten levels) up to this scroll view
fun NestedScrollView.scrollToChild(view: View) {
    var loopCount = 0
    val maxLoops = 10
    var y = view.top
    var parent = view.parent

    // The ten-level cap bounds the walk; deeper views stop early with only the offsets gathered so
    // far.
    while (loopCount < maxLoops) {
        loopCount++
        if (parent !is View || parent == this) break
        y += parent.top
        parent = parent.parent
    }
    smoothScrollTo(0, y)
}
