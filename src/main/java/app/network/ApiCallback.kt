package app.network

import androidx.lifecycle.MutableLiveData
import com.hl.ecosystem.data.remote.models.Error
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Retrofit callback of the repositories.
 * It hands the handler (body, success, error, eTag, expectedCode) and posts a failure to the shared
 * error LiveData. An answer with [expectedCode] (a 404 or 409 the caller handles) or a 304 is neither
 * a success nor an error and posts nothing; a background read posts no error either.
 */
class ApiCallback<T>(
    private val errorLiveData: MutableLiveData<Error>,
    private val isWriteOperation: Boolean = false,
    private val isBackground: Boolean = false,
    private val expectedCode: Int = 0,
    private val defaultHandler: (T?, Boolean, Boolean, String?, Boolean) -> Unit
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val eTag = response.headers()["ETag"]
        when {
            response.isSuccessful && response.code() != 304 -> defaultHandler(response.body(), true, false, eTag, false)
            response.code() == expectedCode -> defaultHandler(null, false, false, eTag, true)
            response.code() == 304 -> defaultHandler(null, false, false, eTag, false)
            else -> {
                postError(Error("call failed: ${call.request().url} ${response.code()} ${response.message()}", response.code()))
                defaultHandler(null, false, true, eTag, false)
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        postError(Error("call failed: ${call.request().url} ${t.message ?: t.javaClass.simpleName}"))
        defaultHandler(null, false, true, null, false)
    }

    private fun postError(error: Error) {
        if (!isBackground || isWriteOperation) {
            errorLiveData.postValue(error)
        }
    }
}
