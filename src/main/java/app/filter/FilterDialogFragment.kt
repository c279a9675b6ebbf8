/*
 * Builds the filter dialog from a shared FilterParameters object and writes the user's choices
 * back into it only when Done is pressed. The caller passes the parameters and visibility flags
 * through setFilters before the dialog is created. onCreateDialog then calls createView, which
 * applies the flags and checks the stored sort and type buttons. Their listeners fill the working
 * copies selectedSortFilter and selectedContentTypes. User toggles set filtersChanged, Cancel
 * clears it, and onDismiss reports it to a target fragment that implements FilterListener.
 */
package app.filter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.content.ContentType
import app.ui.binding.DialogFiltersBinding
import com.intuition.hle.R

/**
 * Dialog fragment that lets the user choose a sort order and the allowed
 * content types, and tells the parent fragment on dismiss whether the
 * filters were changed.
 *
 * If no content types are set yet, all of them are selected.
 */
class FilterDialogFragment : DialogFragment(), CompoundButton.OnCheckedChangeListener {
    /**
     * Set in createView, so it stays null until the dialog is created; getBinding throws
     * IllegalStateException before that.
     */
    private var binding: DialogFiltersBinding? = null
    /**
     * The caller's object, shared and not copied; it is written on Done, and by
     * restoreCheckedTypes when no types were set yet.
     */
    private var filters: FilterParameters? = null
    private var showFilterTypes = true
    private var showDateFilter = false
    private var showDefaultSort = true
    private var showSort = true
    /**
     * Working sort choice, equal to the tag of the checked button: 0 sortDefaultButton, 1
     * sortAzButton, 2 sortZaButton, 3 sortDateButton.
     */
    private var selectedSortFilter = 0
    /**
     * Working copy of the allowed types, edited by the checkboxes and handed to filters only on
     * Done.
     */
    private var selectedContentTypes: MutableSet<ContentType> = LinkedHashSet()
    /**
     * The value onDismiss reports; any sort or type toggle after the initial restore sets it.
     */
    private var filtersChanged = false

    private fun getBinding(): DialogFiltersBinding {
        return checkNotNull(binding)
    }

    @SuppressLint("InflateParams")
    private fun createView(): View {
        binding = DialogFiltersBinding.inflate(LayoutInflater.from(context))
        getBinding().filtersLabel.visibility = if (showFilterTypes) View.VISIBLE else View.GONE
        getBinding().sortRadioGroup.visibility = if (showSort) View.VISIBLE else View.GONE
        getBinding().sortByLabel.visibility = if (showSort) View.VISIBLE else View.GONE
        // Each sort button carries its sort filter value as tag
        getBinding().sortDefaultButton.tag = 0
        getBinding().sortDefaultButton.visibility = if (showDefaultSort) View.VISIBLE else View.GONE
        getBinding().sortAzButton.tag = 1
        getBinding().sortZaButton.tag = 2
        getBinding().sortDateButton.tag = 3
        getBinding().sortDateButton.visibility = if (showDateFilter) View.VISIBLE else View.GONE
        // Registered before updateSortSelection, so checking the stored button also fills
        // selectedSortFilter through this listener.
        getBinding().sortRadioGroup.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int -> onSortOptionSelected(group, checkedId) }
        // Example: a sortFilter of 2 checks sortZaButton, and the listener reads tag 2 into
        // selectedSortFilter; a value outside 0 to 3 checks nothing and leaves it at 0.
        updateSortSelection()
        if (showFilterTypes) {
            // Listeners go on before the boxes are checked, so each restored box also passes
            // through onCheckedChanged.
            setupTypeListeners(binding!!.root)
        }
        // Restoring the stored selection is not a user change.
        filtersChanged = false
        return binding!!.root
    }

    private fun onSortOptionSelected(group: RadioGroup, checkedId: Int) {
        // The checked button's tag, set in createView, is the sort value.
        selectedSortFilter = group.findViewById<View>(checkedId).tag as Int
        filtersChanged = true
    }

    private fun restoreCheckedTypes() {
        val filters = checkNotNull(filters)
        // Unset types mean every type is allowed, and this default is written into the shared
        // filters object itself.
        if (!filters.isContentTypesSet) filters.filterParameters =
            mutableSetOf(ContentType.AUDIO, ContentType.VIDEO,
                ContentType.DOCUMENT, ContentType.INTERACTIVE)

        // Copied so that toggles stay local until Done, and Cancel leaves filters untouched.
        selectedContentTypes =
            filters.filterParameters.toMutableSet()
        for (contentTypeIndex in selectedContentTypes) {
            // Only these four types have checkboxes; any other type in the set stays selected
            // without a box.
            when (contentTypeIndex) {
                ContentType.AUDIO -> getBinding().audioFilter.isChecked = true
                ContentType.VIDEO -> getBinding().videoFilter.isChecked = true
                ContentType.DOCUMENT -> getBinding().documentFilter.isChecked = true
                ContentType.INTERACTIVE -> getBinding().interactionFilter.isChecked = true
                else -> {}
            }
        }
    }

    private fun setupTypeListeners(layout: View) {
        getBinding().filterContainer.visibility = View.VISIBLE
        getBinding().audioFilter.setOnCheckedChangeListener(this)
        getBinding().videoFilter.setOnCheckedChangeListener(this)
        getBinding().interactionFilter.setOnCheckedChangeListener(this)
        getBinding().documentFilter.setOnCheckedChangeListener(this)
        restoreCheckedTypes()
    }

    private fun updateSortSelection() {
        // setFilters may call this before the view exists, so it returns early and createView
        // repeats the call.
        if (filters == null || binding == null) {
            return
        }
        val filters = checkNotNull(filters)
        when (filters.sortFilter) {
            1 -> getBinding().sortAzButton.isChecked = true
            2 -> getBinding().sortZaButton.isChecked = true
            3 -> getBinding().sortDateButton.isChecked =
                true
            0 -> getBinding().sortDefaultButton.isChecked =
                true
        }
    }

    private fun onNegativeClicked(dialogInterface: DialogInterface, id: Int) {
        // Cancel reports no change even after toggles, because nothing was written to filters.
        filtersChanged = false
        dialogInterface.dismiss()
    }

    private fun onPositiveClicked(dialogInterface: DialogInterface, id: Int) {
        val filters = checkNotNull(filters)
        // Both values go back into the shared object; the set is assigned as the same instance.
        filters.sortFilter = selectedSortFilter
        filters.filterParameters = selectedContentTypes
        dialogInterface.dismiss()
    }

    private fun updateContentType(contentType: ContentType, checked: Boolean) {
        // Set semantics make a repeated add or remove harmless, which the restore pass relies on
        // when it re-adds types already copied in.
        if (!checked) {
            selectedContentTypes.remove(contentType)
        } else {
            selectedContentTypes.add(contentType)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
        builder.setView(createView())
        builder.setNegativeButton(R.string.fragment_filters_cancel) { dialogInterface, i -> onNegativeClicked(dialogInterface, i) }
        builder.setPositiveButton(R.string.fragment_filters_done) { dialogInterface, i -> onPositiveClicked(dialogInterface, i) }
        val dialog = builder.create()
        val window = dialog.window
        // requestFeature must run before the dialog's content is shown, so it comes right after
        // create.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    fun setFilters(
        filters: FilterParameters,
        isFilterTypeShow: Boolean,
        isSupportDateFilter: Boolean,
        isSupportDefaultSort: Boolean,
        isSupportSort: Boolean,
    ) {
        // Must be called before the dialog is created, because createView reads the show flags
        // below only once.
        this.filters = filters
        updateSortSelection()
        showFilterTypes = isFilterTypeShow
        showDateFilter = isSupportDateFilter
        showDefaultSort = isSupportDefaultSort
        showSort = isSupportSort
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        filtersChanged = true
        when (buttonView.id) {
            R.id.filter_audio -> updateContentType(ContentType.AUDIO, isChecked)
            R.id.filter_document -> updateContentType(ContentType.DOCUMENT, isChecked)
            R.id.filter_interaction -> updateContentType(ContentType.INTERACTIVE, isChecked)
            R.id.filter_video -> updateContentType(ContentType.VIDEO, isChecked)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The caller must set a target fragment; without one, or if it does not implement
        // FilterListener, the result is dropped.
        val parentFragment = targetFragment
        if (parentFragment is FilterListener) {
            parentFragment.onFiltersChanged(filtersChanged)
        }
    }

    /**
     * Callback interface for parent fragments of a filters dialog.
     */
    interface FilterListener {
        fun onFiltersChanged(filtersChanged: Boolean)
    }
}
