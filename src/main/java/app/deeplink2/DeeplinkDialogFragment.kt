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
        // Inflated without a parent; the root view is returned to the fragment as-is.
        val binding = DeeplinkDialogBinding.inflate(inflater, null, false)

        if (D2() != null && D2()!!.window != null) {
            D2()!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            D2()!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }

        binding.closeButton.setOnClickListener { A2() }
        val args = O()
        // Without arguments, the generic deeplink level error is shown; the key must match the one
        // written in newInstance.
        binding.message.setText(s0(if (args == null) R.string.deeplink_level_error else args.getInt(
                "deeplinkDialogContent")))

        return binding.root
    }

    override fun h1() {
        super.h1()
        A2()
    }

    companion object Factory {
        /**
         * messageRes is a string resource id shown as the dialog message.
         */
        fun newInstance(messageRes: Int): DeeplinkDialogFragment {
            val fragment = DeeplinkDialogFragment()
            val args = Bundle()
            // Same key that onCreateView reads back.
            args.putInt("deeplinkDialogContent", messageRes)
            fragment.d2(args)
            return fragment
        }
    }
}
