package app.items

import agreement.AgreementModel
import app.repository.UserRepository

/**
 * Passes both calls straight to UserRepository, with no caching or mapping here.
 */
class UserItemsRepository(private val userRepository: UserRepository) : ItemsRepository {
    override fun getItems() = userRepository.getAssignments()
    override fun checkItemsCompleted(items: List<AgreementModel>) = userRepository.hasCompletedItems(items)
}
