/*
 * Contract for loading agreement items and checking whether given items are completed.
 */
package app.items

import agreement.AgreementModel
import androidx.lifecycle.LiveData
import com.hl.ecosystem.data.remote.models.Resource

interface ItemsRepository {
    fun getItems(): LiveData<Resource<List<AgreementModel>>>
    fun checkItemsCompleted(items: List<AgreementModel>): LiveData<Boolean>
}
