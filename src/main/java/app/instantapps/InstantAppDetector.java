package app.instantapps;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppDetector {
    private static Context appContext;
    private static Boolean instantAppCache;

    /**
     * Returns whether the app runs as an instant app. The result is cached for the
     * application context it was computed for.
     */
    public static synchronized boolean isInstantApp(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        final Context appContext = InstantAppDetector.appContext;

        // A cached result is returned only when it exists and was computed for this same
        // application context instance; any other context recomputes.
        if (!(appContext == null || InstantAppDetector.instantAppCache == null || appContext != applicationContext)) {
            return InstantAppDetector.instantAppCache;
        }

        // reset
        InstantAppDetector.instantAppCache = null;

        // PackageManager.isInstantApp exists from API 26, so older platforms fall back to probing
        // for the runtime class.
        if (PlatformVersion.isAtLeastO()) {
            InstantAppDetector.instantAppCache = applicationContext.getPackageManager().isInstantApp();

        } else {
            // Older platforms: look for the Instant Apps runtime class
            ClassLoader classLoader = context.getClassLoader();
            try {
                final String runtimeClassName = "com.google.android.instantapps.supervisor.InstantAppsRuntime";
                classLoader.loadClass(runtimeClassName);
                InstantAppDetector.instantAppCache = true;
            } catch (ClassNotFoundException ex) {
                // Can NOT access the Instant App API, thus unavailable
                InstantAppDetector.instantAppCache = false;
            }
        }

        // Recorded after the result so the next call compares against the context this value
        // belongs to.
        InstantAppDetector.appContext = applicationContext;
        return InstantAppDetector.instantAppCache;
    }
}
