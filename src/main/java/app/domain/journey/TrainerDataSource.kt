package app.domain.journey

import androidx.lifecycle.LiveData
import app.data.content.ContentItemModel

/**
 * Contract for observing the trainer list as LiveData of content items.
 */
interface TrainerDataSource {
    fun getTrainers(): LiveData<MutableList<ContentItemModel>>
}
