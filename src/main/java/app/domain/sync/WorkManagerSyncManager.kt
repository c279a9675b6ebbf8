package app.domain.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.hl.ecosystem.data.work.SyncDbWorker
import java.util.concurrent.TimeUnit

/**
 * A [SyncManager] implementation that is based on the Android Work APIs.
 */
class WorkManagerSyncManager(private val workManager: WorkManager) : SyncManager {

    companion object {
        /** Returns a [Data] that is used as input for the background work */
        fun buildInputData(fullSync: Boolean): Data {
            // The worker receives the flag under the "fullSync" key.
            return Data.Builder()
                    .putBoolean("fullSync", fullSync)
                    .build()
        }
    }

    /** Starts the synchronization system. */
    override fun start() {
        // Build an input data
        val inputData = buildInputData(true)

        // Create a one time work to start an immediate execution
        val builder = OneTimeWorkRequest.Builder(SyncDbWorker::class.java)
          .setInputData(inputData)
        val request = builder.build()
        // With REPLACE, calling start() again cancels any pending or running "sync_db" work and
        // enqueues this request in its place.
        workManager.enqueueUniqueWork( SYNC_WORK_NAME,
          ExistingWorkPolicy.REPLACE, request )

        // Starts a periodic request
        val periodic = PeriodicWorkRequest
            .Builder(SyncDbWorker::class.java, 900000L, TimeUnit.MILLISECONDS,
              flexIntervalMillis, TimeUnit.MILLISECONDS )
            .setInputData(inputData).build()
        // 900000 ms is 15 minutes, the WorkManager minimum period. With a 14-minute flex, each run
        // falls in the last 14 minutes of its period. REPLACE restarts the schedule on every
        // start().
        workManager.enqueueUniquePeriodicWork( PERIODIC_WORK_NAME,
          ExistingPeriodicWorkPolicy.REPLACE, periodic )

        // Observe the work's status
        val workerSync = workManager.getWorkInfoByIdLiveData( request.id )
        // Each call observes only the new request's id. A replaced request ends CANCELLED, which
        // counts as finished, so onSync removes its source.
        statusLiveData.addSource(workerSync) { onSync(workerSync, it) }
    }

    /** Stops the synchronization system. */
    override fun cancel() { workManager.cancelAllWork() }

    // The live data with the status of the sync work.
    private val statusLiveData = MediatorLiveData<WorkInfo>()
    /**
     * Callers get a read-only view, so only this class sets the status.
     */
    override val status: LiveData<WorkInfo> get() = statusLiveData

    // The name of the one shot work instance to run now
    private val SYNC_WORK_NAME = "sync_db"

    // The name of the periodic work instance to run each 15 minutes
    private val PERIODIC_WORK_NAME = "sync_schedule"

    // The flex interval set on the worker when scheduling it
    private val flexIntervalMillis = TimeUnit.MINUTES.toMillis(14)

    /**
     * Updates the [WorkManagerSyncManager.statusLiveData] with the new status of the work
     * running the SyncDb task and stops observing it once the work has finished.
     */
    private fun onSync(source:LiveData<WorkInfo>, new: WorkInfo?) {
        // A null WorkInfo is ignored, and the last emitted status stays in place.
        new?.run {
            statusLiveData.value = this
            // The finished WorkInfo is emitted before the source is removed, so observers always
            // see the final state.
            if (state.isFinished)
                statusLiveData.removeSource(source)
        }
    }
}
