/*
 * Supplies the two playlist tabs: position 0 gets a fragment for the user's own playlists, and any
 * other position gets one for trainers' shared playlists. Page titles come from the two strings
 * passed in. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment is
 * resumed.
 */
package playlists2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

internal class PlaylistsPagerAdapter(
    fm: FragmentManager,
    private val firstTab: String,
    private val secondTab: String,
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var firstFragment: PlaylistsFragment? = null
    private var secondFragment: PlaylistsFragment? = null

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) firstTab else secondTab
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            PlaylistsFragment().also {
                firstFragment = it
            }
        } else {
            PlaylistsFragment(isTrainersPlaylists = true).also {
                secondFragment = it
            }
        }
    }
}
