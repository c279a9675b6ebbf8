/*
 * A LinkContentFragment that never sends statements: shouldSendStatement returns false and both
 * sending hooks do nothing. The Factory writes the auth header, nav bar, top bar height and PDF
 * error message values into the caller's bundle and sets that bundle as the fragment's arguments.
 */
package ui.events

import android.os.Bundle
import app.content.fragment.LinkContentFragment
import xapi.statements.BaseStatement

class PdfViewerFragment : LinkContentFragment() {

    override fun shouldSendStatement(): Boolean {
        return false
    }

    override fun sendStatement(exitedStatement: BaseStatement?) {
        // Do not send statement
    }

    override fun sendStatementIfReady() {
        // Do not send statement
    }

    companion object Factory {
        fun newInstance(bundleContent: Bundle, addAuthHeader: Boolean,
                        showNavBar: Boolean, topBarHeight: Int, pdfErrorMsg: String): PdfViewerFragment {
            val fragment = PdfViewerFragment()
            // The caller's Bundle itself is modified and becomes the arguments, so any values it
            // already holds under these keys are overwritten.
            with(bundleContent) {
                putBoolean("add_auth_header", addAuthHeader)
                putBoolean("show_nav_bar", showNavBar)
                putString("pdfErrorMsg", pdfErrorMsg)
                putInt("top_bar_height", topBarHeight)
            }
            fragment.arguments = bundleContent
            return fragment
        }
    }
}
