package app.base

import android.os.Bundle

/**
 * One navigation to perform: the tab graph to select (-1 keeps the current one), the destination
 * within it and the destination's arguments.
 */
data class NavigationCommand(val targetId: Int, val targetDest: Int, val args: Bundle)
