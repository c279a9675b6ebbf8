package com.hl.ecosystem

import androidx.work.impl.WorkManagerImpl

/**
 * Robolectric starts this in place of [EcosystemApplication] (the "Test" prefix) for every test that
 * starts the real Application. WorkManager keeps its instance in static fields, which outlive one test in
 * Robolectric's shared sandbox, so they are cleared before the application initializes WorkManager again.
 */
class TestEcosystemApplication : EcosystemApplication() {

    override fun onCreate() {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        super.onCreate()
    }
}
