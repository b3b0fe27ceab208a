package com.ellerix.watransfer.data.source.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One backup/transfer record; time, update_time and db_time are epoch milliseconds. */
@Entity
data class TransferHistoryEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var name: String = "",
    var path: String = "",
    var size: Long = 0,
    var time: Long = 0,
    var is_history: String = "1",
    var update_time: Long = 0,
    var db_time: Long = 0,
)
