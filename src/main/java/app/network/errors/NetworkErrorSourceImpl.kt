package app.network.errors

import androidx.lifecycle.LiveData
import androidx.lifecycle.c0_2
import com.hl.ecosystem.data.remote.models.Error

class NetworkErrorSourceImpl(
        private val networkErrorLivaData: c0_2<Error>
) : NetworkErrorSource {

    /**
     * Returns the constructor's holder itself, upcast, so both share state.
     */
    override val networkError: LiveData<Error>
        get() = networkErrorLivaData
}
