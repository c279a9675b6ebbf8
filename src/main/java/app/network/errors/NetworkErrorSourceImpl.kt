/*
 * Publishes a caller-supplied MutableLiveData as read-only LiveData. Whoever holds the mutable
 * instance posts errors into it.
 */
package app.network.errors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hl.ecosystem.data.remote.models.Error

class NetworkErrorSourceImpl(
        private val networkErrorLivaData: MutableLiveData<Error>
) : NetworkErrorSource {

    override val networkError: LiveData<Error>
        get() = networkErrorLivaData
}
