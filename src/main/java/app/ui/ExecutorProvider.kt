/*
 * Holds shared executors: a single-thread executor, a three-thread worker pool, a five-thread
 * download pool exposed only as a coroutine dispatcher, and an executor that posts to the main
 * looper.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

open class ExecutorProvider {
    val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    var workerExecutor: ExecutorService = Executors.newFixedThreadPool(3)
        private set
    private var downloadExecutor: ExecutorService = Executors.newFixedThreadPool(5)
    val mainExecutor: Executor = MainThreadExecutor()

    /**
     * Each call wraps the download pool current at that moment, so a dispatcher taken before
     * resetExecutors still wraps the old, shut-down pool.
     */
    fun getDownloadDispatcher(): ExecutorCoroutineDispatcher {
        return downloadExecutor.asCoroutineDispatcher()
    }

    fun resetExecutors(){
        // shutdownNow interrupts running tasks and discards queued ones. singleThreadExecutor is
        // left as is.
        workerExecutor.shutdownNow()
        downloadExecutor.shutdownNow()
        workerExecutor = Executors.newFixedThreadPool(3)
        downloadExecutor = Executors.newFixedThreadPool(5)
    }

    fun resetWorkerExecutor(){
        workerExecutor.shutdownNow()
        workerExecutor = Executors.newFixedThreadPool(3)
    }

    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
