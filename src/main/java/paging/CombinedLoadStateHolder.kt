/*
 * Merges source and remote paging LoadStates into one CombinedLoadStates, which it publishes
 * through stateFlow and plain listeners. setStates or updateLoadState stores the raw states, then
 * dispatchSnapshot recomputes the merged refresh, prepend and append values. Those merged values
 * feed the next call, so a Loading value can stay until both sides settle. No snapshot exists
 * until one of the two setters has run.
 */
package paging

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.LoadType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CombinedLoadStateHolder {

    /**
     * Until this is set, resolveSnapshot returns null, so dispatch and addListener emit nothing.
     */
    private var initialized = false

    /**
     * A copy-on-write list lets a listener add or remove listeners while dispatch is iterating.
     */
    private val listeners = CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>()

    /**
     * Merged states; each one is input to its next resolveState call.
     */
    private var refreshState: LoadState = LoadState.NotLoading(false)
    private var prependState: LoadState = LoadState.NotLoading(false)
    private var appendState: LoadState = LoadState.NotLoading(false)

    var sourceStates = MutableLoadStates().snapshot()
        private set

    /**
     * Null means there is no remote side, and resolveState then passes source states through
     * unchanged.
     */
    var remoteStates: LoadStates? = null
        private set

    private val mutableState: MutableStateFlow<CombinedLoadStates?> =
        MutableStateFlow(null)

    val stateFlow: Flow<CombinedLoadStates?> =
        mutableState.asStateFlow()

    // Without remote states the source state wins; while the previous state is loading,
    // it is kept until both sides settle or the remote side fails.
    private fun resolveState(
        previous: LoadState,
        sourceRefresh: LoadState,
        sourceState: LoadState,
        remoteState: LoadState?
    ): LoadState {
        if (remoteState != null) {
            // Example: previous Loading, source refresh Loading, remote NotLoading gives Loading;
            // once source refresh is also NotLoading, the remote state is returned.
            if (previous is LoadState.Loading) {
                // The source refresh state gates prepend and append as well, not only refresh.
                if (sourceRefresh is LoadState.NotLoading && remoteState is LoadState.NotLoading) {
                    return remoteState
                }
                if (remoteState is LoadState.Error) {
                    return remoteState
                }
                return previous
            }
            return remoteState
        }
        return sourceState
    }

    private fun resolveSnapshot(): CombinedLoadStates? {
        if (!initialized) {
            return null
        }
        return CombinedLoadStates(
            refreshState,
            prependState,
            appendState,
            sourceStates,
            remoteStates,
        )
    }

    private fun dispatchSnapshot() {
        // The merged states must be updated before resolveSnapshot reads them.
        refreshState =
            resolveState(refreshState, sourceStates.refresh, sourceStates.refresh, remoteStates?.refresh)
        prependState =
            resolveState(prependState, sourceStates.refresh, sourceStates.prepend, remoteStates?.prepend)
        appendState =
            resolveState(appendState, sourceStates.refresh, sourceStates.append, remoteStates?.append)

        val currentSnapshot = resolveSnapshot()

        if (currentSnapshot != null) {
            mutableState.value = currentSnapshot
            // Listeners run synchronously on the caller's thread, after stateFlow already holds
            // the value.
            listeners.forEach { listener ->
                listener(currentSnapshot)
            }
        }
    }

    fun addListener(listener: (CombinedLoadStates) -> Unit) {
        listeners += listener
        // A new listener gets the current snapshot at once, if one exists.
        resolveSnapshot()?.let(listener)
    }

    /**
     * Returns raw, unmerged states; remote lookups give null while remoteStates is null.
     */
    fun getState(type: LoadType, remote: Boolean): LoadState? {
        return if (remote) {
            remoteStates?.get(type)
        } else {
            sourceStates.get(type)
        }
    }

    fun removeListener(listener: (CombinedLoadStates) -> Unit) {
        listeners -= listener
    }

    /**
     * Both sides are replaced; passing null for remote reverts to source-only merging.
     */
    fun setStates(sourceLoadStates: LoadStates, remoteLoadStates: LoadStates?) {
        initialized = true
        this.sourceStates = sourceLoadStates
        this.remoteStates = remoteLoadStates
        dispatchSnapshot()
    }

    fun updateLoadState(type: LoadType, remote: Boolean, state: LoadState): Boolean {
        initialized = true
        var changed: Boolean

        if (remote) {
            val oldLoadStates = remoteStates
            // With no remote states yet, a default snapshot is created so one type can be set, and
            // remoteStates becomes non-null.
            val newLoadStates = (remoteStates ?: MutableLoadStates().snapshot()).set(type, state)
            this.remoteStates = newLoadStates
            // The change is found by equality, yet a snapshot is dispatched even when nothing
            // changed.
            changed = newLoadStates != oldLoadStates
        } else {

            val oldLoadStates = sourceStates
            val newLoadStates = oldLoadStates.set(type, state)
            this.sourceStates = newLoadStates
            changed = newLoadStates != oldLoadStates
        }

        dispatchSnapshot()
        return changed
    }

}

/**
 * The value is read by copying these states into a MutableLoadStates and indexing it by type.
 */
private fun LoadStates.get(type: LoadType) = MutableLoadStates().also { it.setStates(this) }[type]

/**
 * Returns a new snapshot with one type replaced; the receiver is not modified.
 */
private fun LoadStates.set(type: LoadType, state: LoadState) =
    MutableLoadStates().also { it.setStates(this); it.setState(type, state) }.snapshot()
