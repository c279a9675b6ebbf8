package sync

/**
 * What the content library asks of the application around playback and syncing.
 */
interface SyncHooks {
    fun stopPlayback()
    fun isOfflineMode(): Boolean
}
