/*
 * Turns a Retrofit call into LiveData that starts the request the first time it gets an active
 * observer, then posts a single ApiResponse built from either the response or the thrown error.
 * ApiCallAdapterFactory accepts only return types shaped like LiveData<ApiResponse<X>> and passes
 * X to the adapter, so Retrofit's converter decodes the body as X.
 */
package app.ui

import androidx.lifecycle.LiveData
import com.hl.ecosystem.data.remote.models.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class ApiResponseCallAdapter<R>(
    private val responseType: Type
) : CallAdapter<R, LiveData<ApiResponse<R>>> {

    /**
     * This is the body type X rather than the LiveData type; Retrofit uses it to pick the
     * converter.
     */
    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
        return ApiResponseLiveData(call)
    }

    private class ApiResponseLiveData<R>(
        private val call: Call<R>
    ) : LiveData<ApiResponse<R>>() {

        /**
         * A Retrofit Call can be enqueued only once, so compareAndSet lets only the first onActive
         * enqueue it; later runs start nothing.
         */
        private var enqueued = AtomicBoolean(false)

        override fun onActive() {
            super.onActive()

            if (enqueued.compareAndSet(false, true)) {
                call.enqueue(object : Callback<R> {
                    override fun onFailure(call: Call<R>, throwable: Throwable) {
                        // postValue may be called from any thread, so it does not matter which
                        // thread runs the callback.
                        postValue(ApiResponse.create(throwable))
                    }

                    override fun onResponse(call: Call<R>, response: Response<R>) {
                        postValue(ApiResponse.create(response))
                    }
                })
            }
        }
    }
}

/**
 * Lets a service method return LiveData<ApiResponse<T>>; other return types are left to Retrofit.
 */
class ApiCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) return null
        // The cast throws ClassCastException when LiveData is declared without a type argument.
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        require(getRawType(observableType) == ApiResponse::class.java) { "type must be an ApiResponse" }
        require(observableType is ParameterizedType) { "ApiResponse must be parameterized" }
        // For LiveData<ApiResponse<User>>, observableType is ApiResponse<User> and the adapter
        // receives User.
        return ApiResponseCallAdapter<Any>(getParameterUpperBound(0, observableType))
    }
}
