package app.di

import android.app.Application
import com.hl.ecosystem.ContentLibSupportApp

/**
 * App injector used to inject App specific dependencies into the SDK.
 */
interface ContentLibInitializer {
    /**
     * Collects the Application that the built initializer uses. setApplication returns a Builder
     * so the calls can be chained before build.
     */
    interface Builder {
        /**
         * Sets the application.
         * @param application The [Application] instance.
         * @return the configured [Builder] builder
         */
        fun setApplication(application: Application): Builder

        /**
         * Builds an instance of [ContentLibInitializer] based on the current
         * configuration.
         */
        fun build(): ContentLibInitializer
    }

    /**
     * Initializes the [ContentLibSupportApp]
     *
     * @param herbalifeApp - [ContentLibSupportApp] to initialize
     */
    fun init(herbalifeApp: ContentLibSupportApp)
}
