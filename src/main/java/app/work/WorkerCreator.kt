package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Represents an object used to create a Worker configured with the passed context
 * and ready for running in a work manager job.
 */
fun interface WorkerCreator {
    /**
     * Builds the worker that WorkManager runs for these parameters.
     */
    fun createWorker(context: Context, workerParams: WorkerParameters): ListenableWorker
}
