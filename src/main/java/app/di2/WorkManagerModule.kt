package app.di2

import androidx.work.WorkManager

/**
 * Module that provides the WorkManager singleton.
 */
class WorkManagerModule {
    /**
     * Returns the WorkManager instance from getInstance rather than creating a new one.
     */
    fun provideWorkManager(): WorkManager {
        return WorkManager.getInstance()
    }
}
