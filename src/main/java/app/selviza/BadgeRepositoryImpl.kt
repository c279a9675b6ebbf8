/*
 * Reports whether sorting is allowed from the current org locale, falling back to true when the
 * lookup gives null.
 */
package app.selviza

import app.repository.UserSessionRepository

class BadgeRepositoryImpl(private val userRepository: UserSessionRepository): FiltersUseCase {
    override val isSortable: Boolean
        get() = userRepository.getCurrentOrgLocale()?.sortable?:true
}
