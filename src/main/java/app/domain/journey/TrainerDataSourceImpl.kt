/*
 * Serves trainers by returning the repository's observeLessons LiveData unchanged, with no
 * filtering or mapping.
 */
package app.domain.journey

import androidx.lifecycle.LiveData
import app.data.content.ContentItemModel
import app.repository.LearningRepository

class TrainerDataSourceImpl(
    private val repository: LearningRepository
) : TrainerDataSource {

    override fun getTrainers(): LiveData<MutableList<ContentItemModel>> {
        return repository.observeLessons()
    }
}
