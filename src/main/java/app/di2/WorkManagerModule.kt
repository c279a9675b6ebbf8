package app.di2

import app.data.status.Settings

/**
 * Module that provides the Settings singleton.
 */
class WorkManagerModule {
    /**
     * Returns the Settings instance from getInstance rather than creating a new one.
     */
    fun provideWorkManager(): Settings {
        return Settings.getInstance()
    }
}
