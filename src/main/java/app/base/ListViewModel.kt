/*
 * Base for list screens that loads items on demand and transforms them when the sorter is
 * configured. It then sorts them by the sorter's mode and hands the result to publishSorted.
 * Subclasses supply loading, comparison and publishing.
 */
package app.base

import app.selviza.FiltersUseCase
import app.content.ContentType
import app.filter.FilterParameters

/**
 * @param M type of the view model state
 * @param T type of the listed items
 */
abstract class ListViewModel<M, T>(open val filters: FiltersUseCase) : BaseViewModel<M>() {
    /**
     * Created once, on the first read of sorter, so sortMode is read only at that moment.
     */
    private val sorterLazy = lazy { FilterParameters(sortMode) }
    open var items: List<T> = emptyList()

    protected open val sortMode: Int get() = 0

    protected open fun transformItems(value: List<T>): List<T> = value

    open val sorter: FilterParameters
        get() = sorterLazy.value

    protected open fun compareSecondary(oa: T?, ob: T?): Int {
        return 0
    }

    abstract fun compare(a: T, b: T): Int
    abstract fun loadItems(): List<T>


    open fun normalizeType(value: ContentType): ContentType {
        return when (value) {
            ContentType.PDF, ContentType.EPUB -> ContentType.DOCUMENT
            ContentType.TINCAN, ContentType.SCORM -> ContentType.INTERACTIVE
            else -> value
        }
    }

    open fun hasActiveFilters() = filters.isSortable
    /**
     * Items load only while the list is empty, so an empty load is retried on every call. Modes: 1
     * sorts ascending by compare, 2 descending by compare, 3 descending by compareSecondary, and
     * any other value keeps the current order. With the default compareSecondary returning 0, mode
     * 3 keeps the order because sortedWith is stable.
     */
    open fun sortItems() {
        if (items.isEmpty()) {
            items = loadItems()
        }

        var list = items
        if (sorter.isConfigured()) {
            // The transformed list is used only for this sort and is not stored back into items.
            list = transformItems(items)
        }
        when (sorter.sortFilter) {
            // ascending by compare()
            1 -> list = list.sortedWith { a, b ->
                compare(a, b)
            }

            // descending by compare()
            2 -> list = list.sortedWith { a, b ->
                -compare(a, b)
            }
            // descending by compareSecondary()
            3 -> list = list.sortedWith { a, b ->
                -compareSecondary(a, b)
            }

        }
        publishSorted(list)

    }

    abstract fun publishSorted(
        sortedList: List<T>
    )

}
