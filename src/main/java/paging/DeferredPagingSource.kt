/*
 * Wraps a PagingSource factory: createPagingSource runs it on the given dispatcher, while invoke,
 * used as a plain function, runs it on the caller's thread.
 */
package paging

import androidx.paging.PagingSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class DeferredPagingSource<Key : Any, Value : Any>(
    private var scope: CoroutineDispatcher,
    private var factory: () -> PagingSource<Key, Value>
) : () -> PagingSource<Key, Value> {
    suspend fun createPagingSource(): PagingSource<Key, Value> {
        return withContext(scope) {
            factory()
        }
    }

    override fun invoke(): PagingSource<Key, Value> {
        return factory()
    }
}
