/*
 * Fills the dashboard data source by handing each call straight to one of three injected
 * repositories, with no caching or transformation. Login state comes from the session repository,
 * events from the event repository, and both achievements and the feed from the learning
 * repository.
 */
package app.domain.homescreen

import androidx.lifecycle.LiveData
import app.data.content.ContentType
import app.data.content.ScrollersModel
import app.data.content.TrainerContentModel
import app.repository.EventRepository
import app.repository.LearningRepository
import app.repository.UserSessionRepository
import kotlinx.coroutines.flow.Flow

class DashboardDataSourceImpl(
private val repository: LearningRepository,
 private val eventsRepo: EventRepository,
 private val userRepository: UserSessionRepository
) : DashboardDataSource {

    override fun observeLoggedIn(): LiveData<Boolean> {
        return userRepository.getLoggedInState()
    }

    override fun observeAchievements(): LiveData<MutableList<ScrollersModel>?> {
        return repository.observeProgress()
    }

    override fun observeEvents(): LiveData<List<TrainerContentModel>?> {
        // The cast only changes the declared type, because generics are erased at runtime, so no
        // element type is checked here.
        return eventsRepo.observeSchedule() as LiveData<List<TrainerContentModel>?>
    }

    /**
     * The feed reuses the same learning repository that backs observeAchievements, read through
     * its counts stream.
     */
    override fun feedStream(): Flow<List<ContentType>> {
        return repository.observeCounts();
    }
}
