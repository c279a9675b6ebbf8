/*
 * Serves one request as a LiveData stream of Resource values that moves from loading to success or
 * error, combining a database source with a network call. Subclasses supply loadFromDb,
 * createCall, shouldFetch and saveCallResult, and the open hooks choose between caching the
 * network result in the database and emitting it directly. The result MediatorLiveData is the only
 * shared state. Each step removes the sources it listened to before adding the next ones, and
 * postResult skips values equal to the current one.
 */
package app.repository

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.ui.ExecutorProvider
import com.hl.ecosystem.data.remote.models.ApiEmptyResponse
import com.hl.ecosystem.data.remote.models.ApiErrorResponse
import com.hl.ecosystem.data.remote.models.ApiResponse
import com.hl.ecosystem.data.remote.models.ApiSuccessResponse
import com.hl.ecosystem.data.remote.models.Resource

abstract class NetworkBoundResource<ResultType, RequestType> @MainThread constructor(private val appExecutors: ExecutorProvider) {

    private val result: MediatorLiveData<Resource<ResultType>> = MediatorLiveData()

    init {
        // Construction must happen on the main thread, since this uses setValue and loadData
        // attaches sources.
        result.value = Resource.loading(null)
        if (!useCacheFirst()) {
            loadData()
        } else {
            // With cache-first, no load starts here; only onFetchFinished runs, on the
            // single-thread executor.
            appExecutors.singleThreadExecutor.execute {
                startLoad()
            }
        }
    }

    /**
     * Loads the data again from the database and, when needed, from the network.
     */
    @MainThread
    protected fun reload() {
        loadData()
    }

    @MainThread
    private fun loadData() {
        val dbSource = loadFromDb()
        // In db-only mode the database is not consulted first, and the call starts at once.
        if (shouldUseDbOnly()) {
            fetchFromNetwork(dbSource)
        } else {
            result.addSource(dbSource) { data ->
                onDbChanged(dbSource, data)
            }
        }
    }

    @MainThread
    private fun onDbChanged(dbSource: LiveData<ResultType>, data: ResultType?) {
        // The first database value decides; the source is detached so later changes do not re-run
        // shouldFetch.
        result.removeSource(dbSource)
        if (shouldFetch(data)) {
            fetchFromNetwork(dbSource)
        } else {
            result.addSource(dbSource) {
                postSuccess(it)
            }
        }
    }

    private fun postSuccess(data: ResultType?) {
        postResult(Resource.success(data))
    }

    @MainThread
    private fun postResult(newValue: Resource<ResultType>) {
        // Relies on Resource equality, so repeated identical database emissions do not notify
        // observers again.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    private fun startLoad() {
        onFetchFinished()
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse = createCall()
        // While the call runs, cached rows keep being shown as loading, for example
        // loading(oldList).
        result.addSource(dbSource) {
            setLoadingResult(it)
        }
        result.addSource(apiResponse) { response ->
            handleResponse(apiResponse, dbSource, response)
        }
    }

    @MainThread
    private fun handleResponse(apiResponse: LiveData<ApiResponse<RequestType>>, dbSource: LiveData<ResultType>, response: ApiResponse<RequestType>) {
        // Both sources are detached before handling, so stale database emissions cannot overwrite
        // the outcome.
        result.removeSource(apiResponse)
        result.removeSource(dbSource)
        if (response is ApiSuccessResponse<*>) {
            if (shouldUseDbOnly()) {
                // In db-only mode the body is processed on the main executor and emitted without
                // saving.
                appExecutors.mainExecutor.execute {
                    saveAndEmit(response)
                }
            } else {
                // Otherwise the save runs off the main thread, and then a fresh database query is
                // observed on the main executor.
                appExecutors.singleThreadExecutor.execute {
                    saveAndReload(response)
                }
            }
        } else if (response is ApiEmptyResponse<*>) {
            if (!shouldUseDbOnly()) {
                appExecutors.mainExecutor.execute { emitEmpty() }
            } else {
                postResult(createSuccessResult(null))
            }
        } else if (response is ApiErrorResponse) {
            onFetchFailed(response)
            if (shouldUseDbOnly()) {
                // Db-only errors carry no data; otherwise the error is re-emitted with each
                // database value.
                postResult(Resource.error(response.errorMessage, null))
            } else {
                result.addSource(dbSource) { newData ->
                    postResult(createErrorResult(response, newData))
                }
            }
        }
    }

    private fun saveAndEmit(response: ApiResponse<RequestType>) {
        val processed = processResponse(response as ApiSuccessResponse<RequestType>)
        postResult(createSuccessResult(processed))
    }

    private fun saveAndReload(response: ApiResponse<RequestType>) {
        // Saving finishes before the reload is posted, so the new query sees the saved rows.
        saveCallResult(processResponse(response as ApiSuccessResponse<RequestType>))
        appExecutors.mainExecutor.execute {
            reloadFromDb()
        }
    }

    @MainThread
    private fun reloadFromDb() {
        val dbSource = loadFromDb()
        result.addSource(dbSource) { newData: ResultType? ->
            postDbResult(newData)
        }
    }

    private fun postDbResult(newData: ResultType?) {
        postResult(Resource.success(newData))
    }

    private fun emitEmpty() {
        val dbSource = loadFromDb()
        result.addSource(dbSource) { newData: ResultType? ->
            postEmptyResult(newData)
        }
    }

    private fun postEmptyResult(newData: ResultType?) {
        postResult(Resource.success(newData))
    }

    @WorkerThread
    protected open fun processResponse(response: ApiSuccessResponse<RequestType>): RequestType {
        return response.body
    }

    private fun setLoadingResult(newData: ResultType?) {
        postResult(Resource.loading(newData))
    }

    @MainThread
    protected abstract fun saveCallResult(item: RequestType)

    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    @MainThread
    protected open fun onFetchFinished() {
    }

    @MainThread
    protected open fun onFetchFailed(response: ApiErrorResponse<RequestType>) {
    }

    @MainThread
    protected open fun shouldUseDbOnly(): Boolean {
        return false
    }

    @MainThread
    protected open fun useCacheFirst(): Boolean {
        return false
    }

    @MainThread
    protected open fun createErrorResult(response: ApiErrorResponse<RequestType>, newData: ResultType?): Resource<ResultType> {
        return Resource.error(response.errorMessage, newData)
    }

    @Suppress("UNCHECKED_CAST")
    @MainThread
    protected open fun createSuccessResult(response: RequestType?): Resource<ResultType> {
        // This unchecked cast holds only when RequestType matches ResultType; subclasses whose
        // types differ need to override this before it is reached.
        return Resource.success(response as ResultType?)
    }

    fun getResult(): LiveData<Resource<ResultType>> {
        return result
    }
}
