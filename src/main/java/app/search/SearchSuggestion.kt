package app.search

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A recent search text, a row of the search_suggestion table; suggestionAddedTime orders the list.
 */
@Entity(tableName = "search_suggestion", primaryKeys = ["searchSuggestion"])
data class SearchSuggestion(
    @ColumnInfo(name = "searchSuggestion") val searchSuggestion: String,
    @ColumnInfo(name = "suggestionDate") val suggestionAddedTime: Long
)
