package app.di2

import androidx.lifecycle.MutableLiveData
import app.network.errors.NetworkErrorSource
import app.network.errors.NetworkErrorSourceImpl
import com.hl.ecosystem.data.remote.models.Error

/**
 * Module that provides the network error source,
 * backed by the shared network error LiveData.
 */
class NetworkErrorModule {

    /**
     * Takes the MutableLiveData<Error> instance as given. Whether the repositories see the same
     * instance depends on how provideNetworkErrorLiveData is scoped.
     */
    fun provideNetworkErrorHandler(
        networkErrorLivaData: MutableLiveData<Error>,
    ): NetworkErrorSource {
        return NetworkErrorSourceImpl(networkErrorLivaData)
    }
}
