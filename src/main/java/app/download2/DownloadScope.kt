/*
 * IO-dispatcher coroutine scope with one plain Job, so a single failing child cancels the whole
 * scope.
 */
package app.download2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class DownloadScope : CoroutineScope {
    private var scopeJob = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + scopeJob

}
