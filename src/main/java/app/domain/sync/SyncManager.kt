/*
 * Declares how background synchronization is started, cancelled and observed.
 */
package app.domain.sync

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo

interface SyncManager {
    fun start()
    fun cancel()
    val status: LiveData<WorkInfo>
}
