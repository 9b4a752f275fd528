/*
 * Exposes one DAO per table and clears every table named in TABLES in a single transaction. It
 * hands out one shared instance, built from the application context.
 */
package co.ixnovik.ixnovik.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.eventlogs.EventLogDao
import app.data.key.KeyDao
import app.domain.DomainDao
import app.installer.RssiSampleDao
import app.keychain.data.KeychainStore
import app.schedule.data.ScheduleDao
import app.schedule.data.TimeInstructionDao
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDao

/**
 * The app's Room database (schema version 26); IxnovikDatabase_Impl is its generated half.
 */
abstract class IxnovikDatabase : RoomDatabase() {
    abstract fun diagnosticDao(): DiagnosticDao
    abstract fun domainDao(): DomainDao
    abstract fun eventLogDao(): EventLogDao
    abstract fun keyDao(): KeyDao
    abstract fun keychainDao(): KeychainStore
    abstract fun rssiSampleDao(): RssiSampleDao
    abstract fun scheduleDao(): ScheduleDao
    abstract fun timeInstructionDao(): TimeInstructionDao

    /**
     * Running the deletes in one transaction means either all listed tables are emptied or none
     * are. Backticks quote each name, since key is an SQL keyword.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        runInTransaction {
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
        }
    }

    companion object {
        /**
         * Must name every table that clearAllTables should empty, because a table left out keeps
         * its rows.
         */
        private val TABLES = listOf(
            "diagnostic", "domain", "event_log", "key", "keychain", "rssi_sample", "schedule", "time_instruction"
        )

        @Volatile
        private var instance: IxnovikDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): IxnovikDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, IxnovikDatabase::class.java, "ixnovik.db")
                .build().also { instance = it }
        }
    }
}
