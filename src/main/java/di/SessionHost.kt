package di

import dagger.android.HasAndroidInjector

/**
 * An activity that hosts content screens: the fragments it shows are injected through its injector,
 * and a SCORM screen reads the saved session of the package being played from it.
 */
interface SessionHost : HasAndroidInjector {
    fun getSessionId(): String?
}
