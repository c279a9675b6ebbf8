/*
 * Declares callbacks a host implements to open tabs and to hide navigation, paging, thumbnails or
 * toolbar.
 */
package app.navigation

import android.os.Bundle

interface NavigationCallbacks {
    fun openTab(tabResId: Int, tabFragmentId: Int, bundle: Bundle)
    fun setNavHidden(hide: Boolean)
    fun setPagingEnabled(enable: Boolean)
    fun setThumbnailsHidden(hide: Boolean)
    fun setToolbarHidden(hide: Boolean)
}
