/*
 * Room data access for transfer history rows: insert, delete and update entities, list rows
 * flagged as history newest first, and look up one row by its db_time.
 */
package data.history

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.ellerix.watransfer.data.source.local.db.entity.TransferHistoryEntity

@Dao
interface TransferHistoryDao {

    @Insert
    fun insertAll(vararg transferHistory: TransferHistoryEntity)


    @Delete
    fun delete(transferHistory: TransferHistoryEntity)

    @Update
    fun update(transferHistory: TransferHistoryEntity)

    @Query("select * from TransferHistoryEntity where is_history='1' order by update_time desc")
    fun findHistory(): List<TransferHistoryEntity>

    /**
     * Returns null when no row matches; a null argument matches no row, because SQL equality with
     * NULL is never true.
     */
    @Query("select * from TransferHistoryEntity where db_time=:lastUpdateTime")
    fun findByDbTime(lastUpdateTime: Long?): TransferHistoryEntity?



}
