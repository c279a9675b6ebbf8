package app.di2

import app.items.ItemsRepository
import app.items.UserItemsRepository
import app.repository.UserSessionRepository

/**
 * Module that provides the items repository,
 * backed by the user session repository.
 */
class UserModule {
    /**
     * Returns UserItemsRepository typed as ItemsRepository, wrapping the user session repository.
     */
    fun provideUserUseCase(
        userRepository: UserSessionRepository,
    ): ItemsRepository {
        return UserItemsRepository(userRepository)
    }
}
