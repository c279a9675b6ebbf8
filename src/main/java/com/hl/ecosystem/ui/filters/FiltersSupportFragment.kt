/*
 * Base fragment for lists backed by a ListViewModel, adding a filter button that opens a filter
 * dialog. A subclass passes its button to initFilterButton and builds its recycler's layout
 * manager through createGridLayoutManager or createLinearLayoutManager. These make the button
 * transparent while the list is dragged and opaque again once it stops. A click creates a new
 * dialog only if none is showing, and hands it the view model's sorter and flags.
 * onFiltersChanged, the FilterListener callback, re-sorts the view model's items when the filters
 * changed.
 */
package com.hl.ecosystem.ui.filters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.ListViewModel
import app.content.ViewBindingFragment
import app.filter.FilterDialogFragment
import com.google.android.material.button.MaterialButton
import com.intuition.hle.R

abstract class FiltersSupportFragment<B : ViewBinding, N, T : ListViewModel<M, N>, M> constructor(
    inflate: (layoutInflater: LayoutInflater) -> B
) : ViewBindingFragment<B, T, M>(inflate), FilterDialogFragment.FilterListener {
    /**
     * Kept so that a click while its dialog is showing does not open a second one.
     */
    private var filtersDialogFragment: FilterDialogFragment? = null
    private var filterSelection = -1
    /**
     * Set only by initFilterButton. The tint, visibility and scroll-listener paths all read it and
     * throw if it is not yet set.
     */
    private lateinit var filterButton: MaterialButton

    /**
     * A false flag leaves the current order unchanged.
     */
    override fun onFiltersChanged(filtersChanged: Boolean) {
        if (filtersChanged) {
            viewModel.sortItems()
        }
    }

    fun updateFilterButtonTint(transparent: Boolean) {
        // The tag holds the tint state last applied, so the tint is only set on a change
        val tagColor = filterButton.tag
        // The tag starts as null, so the first call always applies a tint. For example, a drag on
        // a fresh list sets the transparent tint and tag true, a further drag does nothing, and
        // going idle then restores the opaque tint.
        val notCached = tagColor != transparent

        if (notCached) {
            val colorRes = if (transparent) {
                R.color.filters_button_color_transparent
            } else {
                R.color.filters_button_color
            }
            val colorStateList = ContextCompat.getColorStateList(requireContext(), colorRes)
            filterButton.backgroundTintList = colorStateList
            filterButton.tag = transparent
        }
    }

    fun createGridLayoutManager(
        context: Context,
        columnsCount: Int,
        rv: RecyclerView
    ): GridLayoutManager {
        // Each call adds another listener to rv. SCROLL_STATE_SETTLING matches neither branch, so
        // a fling keeps the transparent tint until the list goes idle.
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        updateFilterButtonTint(false)
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        updateFilterButtonTint(true)
                    }
                }
            }
        })
        val lm = object : GridLayoutManager(context, columnsCount) {}
        return lm
    }

    fun createLinearLayoutManager(context: Context, rv: RecyclerView): LinearLayoutManager {
        // A one-column GridLayoutManager is itself a LinearLayoutManager, so this path also gets
        // the scroll listener.
        return createGridLayoutManager(context, 1, rv)
    }

    fun initFilterButton(
        filterBtn: MaterialButton,
        isFilterTypeShow: Boolean = true,
        showSort: Boolean = true
    ) {
        filterButton = filterBtn
        filterBtn.setOnClickListener {
            onFilterButtonClick(isFilterTypeShow, showSort, it)
        }
    }

    private fun onFilterButtonClick(isFilterTypeShow: Boolean, showSort: Boolean, view: View) {
        // If there is no dialog yet, or the last one is no longer showing, a new one is created.
        val isDialogShown = filtersDialogFragment?.dialog?.isShowing ?: false
        if (isDialogShown) {
            return
        }

        filtersDialogFragment = FilterDialogFragment()

        val filtersDialogFragment = this.filtersDialogFragment!!
        filtersDialogFragment.show(parentFragmentManager, "FragmentDialogFilters")
        // Registers this fragment as the dialog's target with request code 0, after the dialog is
        // shown.
        filtersDialogFragment.setTargetFragment(this, 0)

        val sorter = viewModel.sorter
        val hidden = isSortHidden()
        val shown = isSortShown()
        // The active-filters flag is sent as false whenever showSort is false.
        val hasFilters = showSort && viewModel.hasActiveFilters()
        filtersDialogFragment.setFilters(
            sorter,
            isFilterTypeShow,
            hidden,
            shown,
            hasFilters
        )
    }

    protected fun setFilterButtonVisible(show: Boolean) {
        val buttonLayoutVisible = show
        val visibility = if (buttonLayoutVisible) {
            View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            View.GONE
        }
        filterButton.visibility = visibility
    }

    /**
     * Defaults passed to the dialog with every click; subclasses override them to change the sort
     * section.
     */
    protected open fun isSortHidden(): Boolean {
        return false
    }

    protected open fun isSortShown(): Boolean {
        return true
    }
}
