package di

import dagger.android.HasAndroidInjector

/**
 * An activity that hosts content screens: the fragments it shows are injected through its injector.
 */
interface SessionHost : HasAndroidInjector
