package app.ui

import androidx.lifecycle.LiveData
import com.hl.ecosystem.data.remote.models.ApiResponse
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

/**
 * Turns a Retrofit call into LiveData holding an ApiResponse built from either the response or the
 * failure.
 */
class ApiResponseCallAdapter<R>(
    private val responseType: Type
) : CallAdapter<R, LiveData<ApiResponse<R>>> {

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
         * A Retrofit Call can be enqueued only once, so compareAndSet lets only the first j
         * enqueue it; later runs start nothing.
         */
        private var enqueued = AtomicBoolean(false)

        override fun j() {
            super.j()

            if (enqueued.compareAndSet(false, true)) {
                call.enqueue(object : Callback<R> {
                    override fun onFailure(call: Call<R>, throwable: Throwable) {
                        l(ApiResponse.create(throwable))
                    }

                    override fun onResponse(call: Call<R>, response: Response<R>) {
                        l(ApiResponse.create(response))
                    }
                })
            }
        }
    }
}
