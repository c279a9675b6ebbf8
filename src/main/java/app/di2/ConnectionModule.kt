package app.di2

import android.content.Context
import com.hl.ecosystem.utils.ConnectionStateManager

/**
 * Module that provides the ConnectionStateManager,
 * used for monitoring network connectivity.
 */
class ConnectionModule {

    fun provideConnectionStateManager(context: Context): ConnectionStateManager {
        // Each call creates a new ConnectionStateManager. Sharing one depends on scoping.
        return ConnectionStateManager(context)
    }
}
