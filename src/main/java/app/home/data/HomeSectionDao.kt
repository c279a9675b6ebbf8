package app.home.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface HomeSectionDao {

    @Insert(onConflict = REPLACE)
    fun insertAll(homeSections: List<HomeSectionEntity>)

    @Query("DELETE FROM homeSections")
    fun clear()

    /**
     * order is quoted because it is an SQL keyword, and the Flow emits again whenever homeSections
     * changes.
     */
    @Query("SELECT * FROM homeSections ORDER BY `order`")
    fun observeHomeSections(): Flow<List<HomeSectionEntity>>

    fun replaceAll(homeSections: List<HomeSectionEntity>) {
        clear()
        insertAll(homeSections)
    }
}
