/*
 * Opens one Room database file, watransfer.db, per process and hands out its transfer history DAO.
 */
package com.ellerix.watransfer.data.source.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ellerix.watransfer.data.source.local.db.entity.TransferHistoryEntity
import data.history.TransferHistoryDao

@Database(entities = [TransferHistoryEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun transferHistoryDao(): TransferHistoryDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The unlocked read serves the usual case, and the second read inside synchronized stops
         * two threads from both building a database. applicationContext keeps the singleton from
         * holding an Activity.
         */
        fun get(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "watransfer.db")
                .build().also { instance = it }
        }
    }
}
