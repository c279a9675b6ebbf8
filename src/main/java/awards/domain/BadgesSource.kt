package awards.domain

import kotlinx.coroutines.flow.Flow
import com.hl.ecosystem.data.remote.models.catalog.Title

/**
 * Each emission is a complete list of titles shown as badges.
 */
interface BadgesSource {
    fun observeBadges(): Flow<List<Title>>
}
