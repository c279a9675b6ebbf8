package app.selviza

/**
 * Tells the list screens whether their items may be sorted by the user.
 */
interface FiltersUseCase {
    val isSortable: Boolean
}
