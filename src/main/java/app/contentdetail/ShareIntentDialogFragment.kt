/*
 * Shows share targets in a grid on a bottom sheet. A copy action comes first, then the package
 * name of each activity that handles plain-text ACTION_SEND. Tapping an entry passes its string to
 * the caller's listener and dismisses the sheet. onCreateDialog builds the content, and onStart
 * then sizes the window to a fraction of the screen width at full height.
 */
package app.contentdetail

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.PaddingDecoration
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.intuition.hle.R

/**
 * Defaults to a no-op, so a sheet re-created without arguments has no listener to call.
 */
class ShareIntentDialogFragment(val clickListener: (String) -> Unit = {}) :
    BottomSheetDialogFragment() {
    companion object {
        fun newInstance(clickListener: (String) -> Unit) =
            ShareIntentDialogFragment(clickListener)
    }

    private fun createContentView(): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.share_intent_dialog_fragment, null, false)

        val recyclerView = view.findViewById<RecyclerView>(R.id.shareRecyclerView)
        // Calls the listener before dismissing, so the caller gets the chosen string even as the
        // sheet closes.
        val adapter = ShareIntentAdapter {
            clickListener(it)
            dismiss()
        }
        val paddingTopBottom =
            recyclerView.resources.getDimensionPixelSize(R.dimen.share_intent_padding)
        val leftRightPadding =
            recyclerView.resources.getDimensionPixelSize(R.dimen.share_intent_left_right_padding)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            PaddingDecoration(
                leftRightPadding,
                paddingTopBottom,
                leftRightPadding,
                0
            )
        )
        recyclerView.layoutManager = GridLayoutManager(
            recyclerView.context,
            recyclerView.resources.getInteger(R.integer.share_intent_columns_count)
        )
        adapter.submitItems(getShareTargets())

        return view
    }

    private fun getShareTargets(): List<String> {
        val list = mutableSetOf<String>() // LinkedHashSet keeps insertion order and removes duplicates
        // Not a package name; the adapter and listener must treat this marker as the copy action.
        list.add("copy_custom_action")
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        // Several activities in one package give the same name, and the set keeps it once. A null
        // context leaves only the copy entry.
        list.addAll(context?.packageManager
            ?.queryIntentActivities(intent, 0)
            ?.map { it.activityInfo.applicationInfo.packageName }
            ?: emptyList())
        return list.toList()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Made again by the system, through the no-argument constructor, the sheet has lost the
        // caller's listener and closes.
        if (savedInstanceState != null) dismiss()
        val dialog = BottomSheetDialog(requireContext(), R.style.ShareIntentDialog)
        dialog.setContentView(createContentView())
        dialog.show()
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val defaultDisplay = requireActivity().windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(outMetrics)
        // For example, a 1080-pixel-wide screen with the integer set to 2 gives a 540-pixel sheet.
        val width = outMetrics.widthPixels / resources.getInteger(R.integer.share_intent_width)
        // Runs after super.onStart, when the dialog and its window exist, so the size overrides
        // the sheet's default layout.
        dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
