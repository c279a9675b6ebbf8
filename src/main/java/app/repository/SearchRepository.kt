/*
 * Defines the contract for a paged catalogue search filtered by content types and sort order, and
 * for reading and saving search suggestions.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.browse2.BrowseContent
import app.content.ContentType

/**
 * Repository for search results and search suggestions
 */
interface SearchRepository {
    suspend fun search(
            searchKeyword: String,
            page: Int,
            types: Set<ContentType>,
            sortOrder: String,
    ): List<BrowseContent>

    fun getSuggestions(): LiveData<List<String>>
    fun saveSuggestion(searchSuggestion: String)
}
