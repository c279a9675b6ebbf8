/*
 * Keeps the current refresh, prepend and append load states in mutable fields. Each starts as not
 * loading with the end not reached. They can be read or set per load type, or all at once from a
 * LoadStates. snapshot copies them into an immutable LoadStates for publishing.
 */
package paging

import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.LoadType

internal class MutableLoadStates {
    private var refreshState: LoadState = LoadState.NotLoading(false)
    private var prependState: LoadState = LoadState.NotLoading(false)
    private var appendState: LoadState = LoadState.NotLoading(false)

    operator fun get(loadType: LoadType): LoadState {
        return when (loadType) {
            LoadType.REFRESH -> refreshState
            LoadType.APPEND -> appendState
            LoadType.PREPEND -> prependState
        }
    }

    fun setState(loadType: LoadType, loadState: LoadState) {
        when (loadType) {
            LoadType.REFRESH -> refreshState = loadState
            LoadType.APPEND -> appendState = loadState
            LoadType.PREPEND -> prependState = loadState
        }
    }

    fun setStates(changed: LoadStates) {
        refreshState = changed.refresh
        appendState = changed.append
        prependState = changed.prepend
    }

    fun snapshot(): LoadStates {
        // LoadStates takes refresh, prepend, append in that order, unlike the field order used in
        // setStates.
        return LoadStates(
            refreshState,
            prependState,
            appendState
        )
    }
}
