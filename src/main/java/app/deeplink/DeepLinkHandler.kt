/*
 * Contract for storing, observing and clearing the current deep link.
 */
package app.deeplink

import android.net.Uri
import androidx.lifecycle.LiveData
import app.deeplink2.DeeplinkModel

interface DeepLinkHandler {

    fun reset()

    fun observeState(): LiveData<DeeplinkModel>

    fun handleDeepLink(deepLinkUri: Uri, notify: Boolean)
}
