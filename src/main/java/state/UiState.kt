package state

/**
 * What a screen shows: its data, whether it is still loading, and whether loading ended without data.
 */
open class UiState<T>(val data: T?, val isLoading: Boolean) {

    val isError: Boolean
        get() = !isLoading && data == null

    open fun isEmpty(): Boolean = !isLoading && data == null
}
