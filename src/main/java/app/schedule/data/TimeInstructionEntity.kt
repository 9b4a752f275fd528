/*
 * Room entity for the instruction table, holding one raw instruction byte array per hardware id,
 * enforced by a unique index.
 */
package app.schedule.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
        tableName = "instruction",
        indices = [Index("hardware_id", unique = true)]
)
data class TimeInstructionEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Int?,
        @ColumnInfo(name = "hardware_id")
        val hardwareId: String,
        @ColumnInfo(name = "instruction")
        val instruction: ByteArray
)
