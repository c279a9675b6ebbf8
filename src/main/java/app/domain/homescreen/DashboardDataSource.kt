/*
 * Declares the home screen's data feeds. Login state, achievements and scheduled events are
 * exposed as LiveData, and the content feed is a coroutine Flow of content types.
 */
package app.domain.homescreen

import androidx.lifecycle.LiveData
import app.data.content.ContentType
import app.data.content.ScrollersModel
import app.data.content.TrainerContentModel
import kotlinx.coroutines.flow.Flow

interface DashboardDataSource {
    fun observeLoggedIn(): LiveData<Boolean>;
    fun observeAchievements(): LiveData<MutableList<ScrollersModel>?>;
    fun observeEvents(): LiveData<List<TrainerContentModel>?>;
    fun feedStream(): Flow<List<ContentType>>;

}
