/*
 * Adapts an EventRepository to the ItemSource contract by forwarding each call unchanged and
 * casting the returned LiveData to the element type the interface declares.
 */
package app.home.repo

import androidx.lifecycle.LiveData
import app.data.model.ItemModel
import app.repository.EventRepository

class ItemSourceImpl(
    private val repository: EventRepository
) : ItemSource {

    override fun loadItem(id :String): LiveData<ItemModel?> {
        return repository.observeEventById(id) as LiveData<ItemModel?>
    }

    override fun updateStatus(id: String, status: String, requestparameter: String): LiveData<Boolean?> {
        return repository.observeRegistration(id, status, requestparameter) as LiveData<Boolean?>
    }

}
