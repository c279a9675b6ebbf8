/*
 * Builds an app.deeplink DeepLinkHandler as a new DeepLinkRouter around the aliased app.repository
 * handler.
 */
package app.di2

import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkRouter
import app.repository.DeepLinkHandler as DeepLinkRepository

class BindingModule{
    fun provideBindingUseCase(repo: DeepLinkRepository) : DeepLinkHandler {
        return DeepLinkRouter(repo)
    }
}
