package app.deviceevent

import app.access.KeychainAccess
import io.reactivex.Single

/**
 * Supplies device events, each pairing a keychain with one of its keys.
 */
interface DeviceEventStore {
    /**
     * Returns all device events built from the keychains and their keys.
     *
     * @return list of device events
     */
    fun loadDeviceEvents(): Single<List<KeychainAccess>>
}
