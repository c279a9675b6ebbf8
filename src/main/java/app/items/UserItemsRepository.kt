package app.items

import agreement.AgreementModel
import app.repository.UserSessionRepository

/**
 * Passes both calls straight to UserSessionRepository, with no caching or mapping here.
 */
class UserItemsRepository(private val userRepository: UserSessionRepository) : ItemsRepository {
    override fun getItems() = userRepository.getAssignments()
    override fun checkItemsCompleted(items: List<AgreementModel>) = userRepository.hasCompletedItems(items)
}
