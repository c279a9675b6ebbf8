package app.navigation

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.internal.Ref

/**
 * The bottom navigation's tab switch: every tab is a NavHostFragment kept in the fragment manager
 * under the tag that tabFragments maps its menu item id to. Choosing another tab attaches that
 * host, detaches the others, and publishes the host's NavController.
 */
object TabSwitcher {

    @Suppress("UNCHECKED_CAST")
    fun handleItemSelected(
        fragmentManager: FragmentManager,
        tabFragments: SparseArray<Any>,
        selectedItem: Ref.ObjectRef<*>,
        tabTag: String,
        handled: Ref.BooleanRef,
        lifecycle: MutableLiveData<*>,
        item: MenuItem
    ): Boolean {
        // Nothing may change once the state is saved, and reselecting the current tab does nothing.
        if (fragmentManager.isStateSaved) return false
        val newTag = tabFragments[item.itemId] as? String ?: return false
        if (selectedItem.element == newTag) return false

        // The first tab (tabTag) stays at the bottom of the back stack; everything above it goes.
        fragmentManager.popBackStack(tabTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val selected = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
        if (newTag != tabTag) {
            val transaction = fragmentManager.beginTransaction()
                .attach(selected)
                .setPrimaryNavigationFragment(selected)
            for (i in 0 until tabFragments.size()) {
                val tag = tabFragments.valueAt(i) as String
                if (tag != newTag) fragmentManager.findFragmentByTag(tag)?.let { transaction.detach(it) }
            }
            transaction.addToBackStack(tabTag).setReorderingAllowed(true).commit()
        }
        (selectedItem as Ref.ObjectRef<Any?>).element = newTag
        handled.element = newTag == tabTag
        (lifecycle as MutableLiveData<Any?>).value = selected.navController
        return true
    }
}
