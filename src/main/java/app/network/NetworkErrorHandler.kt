package app.network

import androidx.lifecycle.MutableLiveData
import com.hl.ecosystem.data.remote.models.Error
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a suspending network call and returns its outcome as a Result; a thrown failure is also posted
 * to the shared error LiveData.
 */
class NetworkErrorHandler(val liveData: MutableLiveData<Error>) {

    suspend fun <T> safeApiCall(call: suspend () -> T): Result<T> =
        try {
            Result.success(call())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            liveData.postValue(Error("call failed: ${e.message ?: e.javaClass.simpleName}"))
            Result.failure(e)
        }
}
