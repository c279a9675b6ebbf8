/*
 * Click listener that checks connectivity at every click: it runs onErrorAction when
 * ConnectionStateManager reports no connection and allowInOffline is false, and runs onClickAction
 * otherwise.
 */
package app.ui

import android.view.View
import com.hl.ecosystem.utils.ConnectionStateManager

class ConnectionClickListener(
    private val connectionStateManager: ConnectionStateManager,
    private val onErrorAction: () -> Unit,
    private val onClickAction: () -> Unit,
    private val allowInOffline: Boolean
): View.OnClickListener {

    override fun onClick(v: View?) {
        if (!connectionStateManager.isConnected() && !allowInOffline)
            onErrorAction()
        else
            onClickAction()
    }
}
