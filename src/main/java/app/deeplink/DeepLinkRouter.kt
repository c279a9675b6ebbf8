/*
 * Turns an incoming deep link URI into a type and a value and stores them in the repository, which
 * also supplies the observable state and performs reset. A link is ignored unless its lowercased
 * first path segment is in getPaths(). The value comes from the last path segment or from the
 * folder query parameter. The locale and level query parameters are URL-decoded, and missing ones
 * are stored as empty strings.
 */
package app.deeplink

import android.net.Uri
import androidx.lifecycle.LiveData
import app.deeplink2.DeeplinkModel
import app.deeplink2.DeeplinkType
import app.repository.DeepLinkHandler as DeepLinkRepository
import app.ui.urlDecode

open class DeepLinkRouter(
    private val repository: DeepLinkRepository
) : DeepLinkHandler {

    private fun resolveTarget(deepLinkUri: Uri): DeeplinkType {
        // first() throws on an empty path; handleDeepLink calls this only after a known first
        // segment matched. The first segment is matched case-insensitively.
        return when (deepLinkUri.pathSegments.first().lowercase()) {
            "folder" -> DeeplinkType.Folder
            "smartlink" -> DeeplinkType.SmartFolder
            "title" -> DeeplinkType.Title
            "awards" -> {
                // Below the first segment, matching is exact and case-sensitive: awards/details
                // gives AwardDetails, awards/badge/details gives BadgeDetails, and anything else
                // gives None.
                val second = deepLinkUri.pathSegments.getOrNull(1)
                val third = deepLinkUri.pathSegments.getOrNull(2)
                when {
                    second == "details" -> DeeplinkType.AwardDetails
                    second == "badge" && third == "details" -> DeeplinkType.BadgeDetails
                    else -> DeeplinkType.None
                }
            }
            else -> DeeplinkType.None
        }
    }

    override fun reset() {
        repository.removeDeepLink()
    }

    override fun observeState(): LiveData<DeeplinkModel> = repository.observeUiState()

    override fun handleDeepLink(deepLink: Uri, notify: Boolean) {
        val firstPathSegment = deepLink.pathSegments.firstOrNull()?.lowercase() ?: ""
        if (getPaths().contains(firstPathSegment)) {
            val locale = deepLink.getQueryParameter("locale")?.urlDecode()
            val level = deepLink.getQueryParameter("level")?.urlDecode()
            val id = deepLink.getQueryParameter("folder")?.urlDecode()
            val target = resolveTarget(deepLink)
            // For example, /Folder/123?level=2 yields Folder with the value "123" and the level
            // "2". A smartlink takes its value from the folder query parameter instead, and a None
            // target stores an empty value.
            val motorLock = when (target) {
                DeeplinkType.Title, DeeplinkType.Folder, DeeplinkType.AwardDetails, DeeplinkType.BadgeDetails -> {
                    deepLink.lastPathSegment
                }
                DeeplinkType.SmartFolder -> id
                DeeplinkType.None -> ""
            }
            repository.setDeepLink(
                deepLinkValue = motorLock ?: "",
                type = target,
                level = level ?: "",
                locale = locale ?: ""
            )
            // The repository is told that the catalog changed only when notify is set, and only
            // after the link is stored.
            if (notify) {
                repository.onCatalogUpdated()
            }
        }
    }
}
