package com.hl.ecosystem

import androidx.work.impl.WorkManagerImpl
import com.evtelix.content.tincan.DocumentContentProvider
import org.robolectric.Robolectric

/**
 * Robolectric starts this in place of [EcosystemApplication] (the "Test" prefix) for every test that
 * starts the real Application. WorkManager keeps its instance in static fields, which outlive one test in
 * Robolectric's shared sandbox, so they are cleared before the application initializes WorkManager again. The
 * local content server's port is process-wide too, so the previous test's Application stops its server first.
 * A device installs the manifest's content providers as the process starts; Robolectric does so only when asked,
 * so the app's DocumentContentProvider is installed here, before the Application starts.
 */
class TestEcosystemApplication : EcosystemApplication() {
    companion object {
        private var previous: TestEcosystemApplication? = null
    }

    override fun onCreate() {
        previous?.contentManager?.stopServer()
        previous = this
        Robolectric.setupContentProvider(DocumentContentProvider::class.java, "com.intuition.hle.contentprovider")
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        super.onCreate()
    }
}
