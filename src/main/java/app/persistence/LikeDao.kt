/*
 * Stores per-title like state in the like table, one row per titleId, and lets callers observe it
 * as a Flow.
 */
package app.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.hl.ecosystem.data.remote.models.Like
import kotlinx.coroutines.flow.Flow

@Dao
abstract class LikeDao {

    /**
     * REPLACE overwrites the row for the same titleId, so each title keeps only its latest count
     * and flag.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLike(entity: LikeEntity)

    @Query("DELETE FROM like WHERE titleId IN (:ids)")
    abstract fun deleteByIds(ids: List<String>)

    /**
     * Emits null while no row exists for the title, then emits again after each write.
     */
    @Query("Select * from like where titleId= :titleId")
    abstract fun observeLike(titleId: String): Flow<LikeEntity?>

    @Transaction
    open suspend fun saveLike(like: Like, titleId: String) {
        val likeEntity = LikeEntity(titleId, like.count, like.isLiked)
        insertLike(likeEntity)
    }
}
