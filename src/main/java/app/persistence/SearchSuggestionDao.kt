package app.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

/**
 * The recent search suggestions; searching the same text again only moves it to the top.
 */
@Dao
interface SearchSuggestionDao {

    @Query("INSERT OR REPLACE INTO search_suggestion (searchSuggestion, suggestionDate) VALUES (:searchSuggestion, :suggestionDate)")
    fun insertSuggestion(searchSuggestion: String, suggestionDate: Long)

    @Query("SELECT searchSuggestion FROM search_suggestion ORDER BY suggestionDate DESC")
    fun getSuggestionsLive(): LiveData<List<String>>
}
