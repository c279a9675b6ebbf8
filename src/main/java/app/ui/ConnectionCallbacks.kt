/*
 * Callback pair for a connection being established or lost.
 */
package app.ui

interface ConnectionCallbacks {
    fun onConnected()
    fun onDisconnected()
}
