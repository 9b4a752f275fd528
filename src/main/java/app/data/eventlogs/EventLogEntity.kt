/*
 * Room row for one event log in event_logs, mirroring EventLog field by field, with the keychain
 * id stored as access_key_id. Date and list columns need Room type converters to be stored.
 * statusCodes is typed as ArrayList, so callers must supply that concrete type.
 */
package app.data.eventlogs

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import co.ixnovik.ixnovik.common.DeviceKind
import co.ixnovik.ixnovik.data.entity.StatusCode
import java.util.Date

/**
 * A null logId lets autoGenerate assign the key on insert. createdAt defaults to the moment the
 * object is constructed, not the moment the row is written. Mapping code that omits createdAt
 * therefore stamps a fresh time on every conversion.
 */
@Entity(tableName = "event_logs")
data class EventLogEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "log_id")
    val logId: Int? = null,
    @ColumnInfo(name = "created_at")
    val createdAt: Date = Date(),
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "event_id")
    val eventId: String,
    @ColumnInfo(name = "timestamp")
    val timestamp: Date,
    @ColumnInfo(name = "access_key_id")
    val accessKeyId: String,
    @ColumnInfo(name = "status")
    val status: Boolean,
    @ColumnInfo(name = "os_version")
    val osVersion: String,
    @ColumnInfo(name = "app_version")
    val appVersion: String,
    @ColumnInfo(name = "execution_time")
    val executionTime: Long,
    @ColumnInfo(name = "status_codes")
    val statusCodes: ArrayList<StatusCode>,
    @ColumnInfo(name = "trigger")
    val trigger: DeviceKind,
    @ColumnInfo(name = "hardware_id")
    val hardwareId: String,
    @ColumnInfo(name = "access_id")
    val accessId: String,
    @ColumnInfo(name = "domain_id")
    val domainId: String,
    @ColumnInfo(name = "device_model")
    val deviceModel: String,
    @ColumnInfo(name = "device_manufacturer")
    val deviceManufacturer: String,
    @ColumnInfo(name = "terminal_activation_start_times")
    val terminalActivationStartTimes: List<Long>,
    @ColumnInfo(name = "terminal_activation_stop_times")
    val terminalActivationStopTimes: List<Long>,
    @ColumnInfo(name = "hardware_responses")
    val hardwareResponses: List<List<Byte>>,
    @ColumnInfo(name = "activity")
    val activity: Activity2,
    @ColumnInfo(name = "is_post_activity")
    val isPostActivity: Boolean,
    @ColumnInfo(name = "local_timestamp")
    val localTimestamp: Date,
    @ColumnInfo(name = "is_headset_connected")
    val isHeadsetConnected: Boolean
)
