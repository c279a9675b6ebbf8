/*
 * Holds the shared tab state and forwards each bottom-navigation selection to
 * TabSwitcher.handleItemSelected, whose result decides whether the item is shown as selected.
 */
package app.navigation

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * The Ref fields are mutable boxes, so changes the handler makes to the selected item or handled
 * flag are seen by every holder of the same box.
 */
class NavItemSelectListener(
    val fragmentManager: FragmentManager,
    val tabFragments: SparseArray<Any>,
    val selectedItem: Ref.ObjectRef<*>,
    val tabTag: String,
    val handled: Ref.BooleanRef,
    val lifecycle: MutableLiveData<*>
) : BottomNavigationView.OnNavigationItemSelectedListener {
    // Delegates the selection to the shared tab-switching handler with the captured state
    override fun onNavigationItemSelected(item: MenuItem): Boolean = TabSwitcher.handleItemSelected(
        fragmentManager,
        tabFragments,
        selectedItem,
        tabTag,
        handled,
        lifecycle,
        item
    )
}
