package app.deviceevent

import android.bluetooth.BluetoothDevice
import app.access.KeychainAccess
import io.reactivex.Single

interface DeviceEventRepository {

    fun loadDeviceEvents(): Single<List<KeychainAccess>>

    /**
     * Throws on an empty list; prefers an event whose keychain can edit activation time.
     */
    fun selectDeviceEvent(deviceEvents: List<KeychainAccess>): KeychainAccess

    /**
     * Validates the device events by comparing them with all known device events.
     * The process looks like this:
     * - Look up all known device events
     * - Filter these device events on "alive" (accessible at the security time)
     * - Generate ValidationResults for all device events during this transaction:
     * - - If there are no alive device events, all device events are failedEvent
     * - - If an alive device event is found in this transaction, it is validated and not failedEvent
     * - - Any other device event is failedEvent
     *
     * @param unvalidated unvalidated device events from current transaction
     * @return device event validation results which indicate if the device event is valid during this transaction
     */
    fun validate(unvalidated: List<KeychainAccess>): Single<List<ValidationResult>>

    /**
     * Null when no event matches the config id or the security time cannot be fetched.
     */
    suspend fun getValidByEventConfigId(eventConfigId: String, device: BluetoothDevice): KeychainAccess?

    fun getByBleName(bleName: String, device: BluetoothDevice?): Single<List<KeychainAccess>>

    /**
     * Null when no event has this serial or the security time cannot be fetched.
     */
    suspend fun getValid(serialNumber: String): KeychainAccess?
}
