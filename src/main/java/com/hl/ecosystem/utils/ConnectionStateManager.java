/*
 * A default-network callback from ConnectivityManager posts to the main thread. There, the current
 * state is read again and compared with the last one passed on, and only a real change reaches the
 * listeners. The other checks query the active network directly each time. Listeners must be added
 * to hear anything and removed when done.
 */
package com.hl.ecosystem.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ui.ConnectionCallbacks;

/**
 * Watches the device's network and tells its listeners, on the main thread, when the connection
 * comes and goes.
 */
public class ConnectionStateManager {
    private final ConnectivityManager connectivityManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ConnectionCallbacks> listeners = new CopyOnWriteArrayList<>();
    /**
     * The state most recently passed on, seeded in the constructor. A first callback that matches
     * the state at creation is therefore dropped.
     */
    private boolean lastConnected;

    public ConnectionStateManager(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        lastConnected = isConnected();
        // registerDefaultNetworkCallback needs API 24. Its callbacks run off the main thread, so
        // both of them post to mainHandler.
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Neither callback uses its Network argument, because notifyListeners decides from
                // isConnected alone.
                mainHandler.post(ConnectionStateManager.this::notifyListeners);
            }

            @Override
            public void onLost(Network network) {
                mainHandler.post(ConnectionStateManager.this::notifyListeners);
            }
        });
    }

    public boolean isConnected() {
        // getActiveNetworkInfo returns null when there is no default network, which counts as not
        // connected.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isOnline() {
        return isConnected();
    }

    public boolean isWifi() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public void addListener(ConnectionCallbacks listener) {
        // The contains check keeps a listener from being called twice per change. The
        // copy-on-write list lets a listener remove itself while being notified.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConnectionCallbacks listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners of a change of state; a repeat of the same state is not passed on. */
    void notifyListeners() {
        boolean connected = isConnected();
        // Example: one network is lost while another stays up. isConnected still returns true,
        // equal to lastConnected, so onLost reports nothing.
        if (connected == lastConnected) return;
        lastConnected = connected;
        for (ConnectionCallbacks listener : listeners) {
            if (connected) listener.onConnected();
            else listener.onDisconnected();
        }
    }
}
