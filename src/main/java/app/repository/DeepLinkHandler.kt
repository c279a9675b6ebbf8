/*
 * Declares the deep-link contract: an observable DeeplinkModel, setting and clearing a link, and a
 * catalog-update signal.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.deeplink2.DeeplinkModel
import app.deeplink2.DeeplinkType

interface DeepLinkHandler {
    fun observeUiState(): LiveData<DeeplinkModel>

    fun setDeepLink(deepLinkValue: String, type: DeeplinkType, level: String, locale: String)

    fun onCatalogUpdated(isCatalogUpdated: Boolean = false)

    fun removeDeepLink()
}
