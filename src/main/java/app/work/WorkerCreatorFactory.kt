package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * Maps the class name passed to an instance of the WorkerFactory.createWorker method to a
 * Worker creator found in the creators map.
 */
class WorkerCreatorFactory(
    private val creators: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<WorkerCreator>>
) : WorkerFactory() {
    override fun createWorker(
        context: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker {
        // Scan creators map for supported worker
        val workerClass = Class.forName(workerClassName)
        // Matches a key equal to the named class or a subclass of it. The first match in map
        // iteration order wins. No match throws IllegalArgumentException.
        val creator =  (creators.entries.find { workerClass.isAssignableFrom(it.key) })?.value
            ?: throw IllegalArgumentException("unknown worker class name: $workerClassName")

        // Matched. Create one
        return creator.get().createWorker(context, workerParameters)
    }
}
