package app.data.status

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job

/**
 * This is a helper class which will map states of Kotlin Job to [ListenableFuture].
 *
 * @param job - The job to [ListenableFuture] map progress with.
 * @param underlying - Supplied future which will be set up.
 */

internal class JobListenableFuture<R>(
    private val job: Job,
    private val underlying: SettableFuture<R> = SettableFuture.create(),
) : ListenableFuture<R> {

    init {
        // Maps how the job ends onto the future. Cancellation cancels the future with
        // interruption. Any other failure becomes the future's exception, using its cause when
        // there is one.
        job.invokeOnCompletion {
            if (it == null) {
                // A job that finishes normally must already have had setResult called, or this
                // throws IllegalArgumentException inside the completion handler.
                require(underlying.isDone)
                return@invokeOnCompletion
            }
            if (it is CancellationException) {
                underlying.cancel(true)
                return@invokeOnCompletion
            }
            underlying.setException(it.cause ?: it)
        }
    }

    fun setResult(result: R) {
        underlying.set(result)
    }

    override fun addListener(listener: Runnable, executor: Executor) =
        underlying.addListener(listener, executor)

    override fun cancel(mayInterruptIfRunning: Boolean) =
        underlying.cancel(mayInterruptIfRunning)

    override fun get(): R? = underlying.get()

    override fun get(timeout: Long, unit: TimeUnit): R? = underlying.get(timeout, unit)

    override fun isCancelled() = underlying.isCancelled

    override fun isDone() = underlying.isDone
}
