package app.home.repo

import androidx.lifecycle.LiveData
import app.data.model.ItemModel

interface ItemSource {

    /**
     * Load data of an item by its id
     */
    fun loadItem(id :String): LiveData<ItemModel?>

    /**
     * Emits whether the status change for the given id succeeded.
     */
    fun updateStatus(id: String, status: String, requestparameter: String): LiveData<Boolean?>
}
