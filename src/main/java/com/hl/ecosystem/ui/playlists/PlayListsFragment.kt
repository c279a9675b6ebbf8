/*
 * Hosts a tabbed pager of playlist pages, with the adapter built from the "my" and "trainers" tab
 * titles and the TabLayout bound to the same pager. A boolean argument chooses whether the last
 * page or the first is shown when the view is created.
 */
package com.hl.ecosystem.ui.playlists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.ui.binding.PlaylistsBinding
import com.google.android.material.tabs.TabLayout
import com.intuition.hle.R
import playlists2.PlaylistsPagerAdapter

class PlayListsFragment : Fragment() {

    private lateinit var adapter: PlaylistsPagerAdapter
    private lateinit var tabLayout: TabLayout
    private lateinit var binding: PlaylistsBinding

    /**
     * setupWithViewPager draws its tabs and labels from the pager's adapter, so the adapter must
     * be set first.
     */
    private fun setupTabLayout(viewPager: ViewPager, view: View) {
        tabLayout = view.findViewById(R.id.fragment_play_list_tab_layout)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(TabChangeListener())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = PlaylistsBinding.inflate(inflater)

        // requireArguments throws when no arguments were supplied; a missing key reads as false.
        val showTrainerTab = requireArguments().getBoolean("SHOW_TRAINER_TAB_KEY")

        adapter = PlaylistsPagerAdapter(
            childFragmentManager,
            getString(R.string.fragment_playlists_tab_my_title),
            getString(R.string.fragment_playlists_tab_trainers_title)
        )

        binding.viewPager.adapter = adapter

        // When the trainer tab is requested, the last page index getCount() - 1 is selected,
        // otherwise page 0.
        binding.viewPager.currentItem = if (showTrainerTab) adapter.getCount() - 1 else 0

        setHasOptionsMenu(true)

        setupTabLayout(binding.viewPager, binding.root)

        return binding.root
    }

    companion object {
        /**
         * All three callbacks are empty, so tab changes do nothing beyond the pager syncing done
         * by setupWithViewPager.
         */
        class TabChangeListener : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
    }
}
