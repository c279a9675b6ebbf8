package app.di2

import android.app.Application
import android.content.Context
import app.ui.ExecutorProvider

/**
 * Module that provides core application-level dependencies,
 * such as the application [Context] and [ExecutorProvider].
 */
class AppContextModule {

    fun provideExecutors(): ExecutorProvider = ExecutorProvider()

    /**
     * The Application itself serves as the Context, so it outlives any single activity.
     */
    fun provideContext(application: Application): Context = application
}
