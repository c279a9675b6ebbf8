/*
 * Shows a deeplink message in a dialog with a transparent, untitled window and a close button.
 * newInstance stores a string resource id in the arguments; onCreateView reads it back, falling
 * back to deeplink_level_error when no arguments are set. The dialog dismisses itself whenever the
 * fragment pauses.
 */
package app.deeplink2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.ui.binding.DeeplinkDialogBinding
import com.intuition.hle.R

class DeeplinkDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated without a parent because the dialog window hosts the returned root.
        val binding = DeeplinkDialogBinding.inflate(inflater, null, false)

        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The no-title feature must be requested before the dialog's content is set, so it is
            // done while the view is still being built.
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }

        binding.closeButton.setOnClickListener { dismiss() }
        val args = arguments
        binding.message.setText(getString(if (args == null) R.string.deeplink_level_error else args.getInt(
                "deeplinkDialogContent")))

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause keeps the dialog from reappearing after the screen is left or
        // recreated.
        dismiss()
    }

    companion object Factory {
        fun newInstance(messageRes: Int): DeeplinkDialogFragment {
            val fragment = DeeplinkDialogFragment()
            val args = Bundle()
            // The key must match the one read in onCreateView, and the value is a string resource
            // id.
            args.putInt("deeplinkDialogContent", messageRes)
            fragment.arguments = args
            return fragment
        }
    }
}
