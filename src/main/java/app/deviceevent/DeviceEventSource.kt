/*
 * Builds device events by zipping the keychain list with the key list and pairing each keychain
 * with every key whose keychainId equals its id. Keys without a matching keychain and keychains
 * without keys yield no event; output follows keychain order, then key order.
 */
package app.deviceevent

import app.access.KeychainAccess
import app.data.key.KeyRepository
import app.keychain.data.KeychainRepository
import app.logging.Logger
import io.reactivex.Single

class DeviceEventSource(
    private val keychainRepository: KeychainRepository,
    private val keyRepository: KeyRepository,
    private val logger: Logger
) : DeviceEventStore {

    override fun loadDeviceEvents() = Single.zip(keychainRepository.get(), keyRepository.get()) { keychains, keys ->
        logger.logDebug("Constructing device events from ${keychains.size} keychain(s) and ${keys.size} key(s)")
        keychains.flatMap { keychain ->
            keys.filter { key -> keychain.id == key.keychainId }.map { key -> KeychainAccess(keychain, key) }
        }.also { list -> logger.logDebug("Constructed ${list.size} device event(s)") }
    }
}
