/*
 * Answers queries over the stored device events by reading every event from the store and, where
 * needed, the security time from the time provider, then picking or validating events against that
 * time. validate pairs both sources with zipWith and sorts the given events into results. The two
 * suspend lookups run on the IO dispatcher, filter by event id or serial, and return null when the
 * security time cannot be fetched. Both lookups go through selectDeviceEvent for the final pick,
 * and the chosen event gets the security time set on it before it is returned.
 */
package app.deviceevent

import android.bluetooth.BluetoothDevice
import app.access.KeychainAccess
import app.data.SecurityTimeProvider
import app.logging.Logger
import co.ixnovik.ixnovik.exception.SecurityTimeException
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import java.util.Date

class DeviceEventRepositoryImpl(
    private val timeKeeper: SecurityTimeProvider,
    private val store: DeviceEventStore,
    private val logger: Logger
) : DeviceEventRepository {

    override fun loadDeviceEvents(): Single<List<KeychainAccess>> = store.loadDeviceEvents()

    /**
     * Throws IllegalArgumentException on an empty list. Otherwise it prefers the first event whose
     * keychain allows editing the activation time: for [A(no), B(yes), C(yes)] it returns B, and
     * for [A(no), C(no)] it returns A.
     */
    override fun selectDeviceEvent(deviceEvents: List<KeychainAccess>): KeychainAccess = deviceEvents.let { events ->
        if (events.isEmpty()) throw IllegalArgumentException("Empty device events")
        return events.firstOrNull { it.keychain.canEditActivationTime } ?: events.first()
    }

    override fun validate(unvalidated: List<KeychainAccess>): Single<List<ValidationResult>> {
        logger.logDebug("Validating ${unvalidated.size} device events")
        // zipWith waits for both the stored events and the security time; an error from either,
        // such as a SecurityTimeException, fails the returned Single rather than being caught
        // here.
        return loadDeviceEvents().zipWith(timeKeeper.fetchSecurityTime()) { allDeviceEvents: List<KeychainAccess>, securityTime: Date ->
            val alive = allDeviceEvents.filter { it.isAccessibleAt(securityTime) }
            val aliveDuringTransaction = mutableListOf<KeychainAccess>()
            val dead = mutableListOf<KeychainAccess>()

            unvalidated.forEach {
                // Matching uses isSameAs against alive events only, so an input event that is not
                // stored, or is stored but not accessible at the security time, lands in dead.
                if (alive.isNotEmpty() && alive.any { aliveDeviceEvent -> it.isSameAs(aliveDeviceEvent) })
                    aliveDuringTransaction.add(it)
                else
                    dead.add(it)
            }

            logger.logDebug("Found ${aliveDuringTransaction.size} alive and ${dead.size} dead device events")

            // Alive matches still go through create, which may yield an InvalidDeviceEvent if the
            // event itself is not accessible at the security time.
            val validResults = aliveDuringTransaction.map {
                ValidationResult.create(
                    it,
                    securityTime
                )
            }
            // An event that matches no alive one fails, even where its own key would be accessible.
            val failedResults = dead.map {
                it.setSecurityTime(securityTime)
                InvalidDeviceEvent(it, it.getViolations(securityTime).map { violation -> violation.code })
            }

            // Results from alive matches come first, then the failed ones, each group in input
            // order.
            return@zipWith validResults + failedResults
        }
    }

    override suspend fun getValidByEventConfigId(eventConfigId: String, device: BluetoothDevice): KeychainAccess? =
        withContext(Dispatchers.IO) {
            val allDeviceEvents = loadDeviceEvents().await()
            val currentDeviceEvents = allDeviceEvents.filter { it.keychainInfo.eventId == eventConfigId }

            // A failed security time fetch leaves this null, which skips the selection below so
            // the method returns null.
            var securityTime: Date? = null
            try {
                securityTime = timeKeeper.fetchSecurityTime().await()
            } catch (ignored: SecurityTimeException) {
            }

            var deviceEvent: KeychainAccess? = null
            if (currentDeviceEvents.isNotEmpty() && securityTime != null) {
                // first holds events whose window strictly contains the security time, so one with
                // validFrom equal to it lands in second; second holds the rest, including expired
                // and not yet started ones.
                val deviceEvents = currentDeviceEvents.partition { it.validFrom.before(securityTime) && it.validUntil.after(securityTime) }

                val invalidSort = deviceEvents.first.filter { it.isAccessibleAt(securityTime) }

                // Preference order is in-window and accessible, then any in-window, then
                // out-of-window. Since currentDeviceEvents is non-empty, one partition is
                // non-empty, so an event is always chosen here.
                if (invalidSort.isNotEmpty()) {
                    deviceEvent = selectDeviceEvent(invalidSort)
                    deviceEvent.setSecurityTime(securityTime)
                    deviceEvent.setDevice(device)
                } else if (deviceEvents.first.isNotEmpty()) {
                    deviceEvent = selectDeviceEvent(deviceEvents.first)
                    deviceEvent.setSecurityTime(securityTime)
                    deviceEvent.setDevice(device)
                } else if (deviceEvents.second.isNotEmpty()) {
                    deviceEvent = selectDeviceEvent(deviceEvents.second)
                    deviceEvent.setSecurityTime(securityTime)
                    deviceEvent.setDevice(device)
                }
            }

            deviceEvent
        }

    override fun getByBleName(bleName: String, device: BluetoothDevice?): Single<List<KeychainAccess>> =
        loadDeviceEvents().map { deviceEvents ->
            deviceEvents.filter { deviceEvent ->
                deviceEvent.serial == bleName
            }
        }.doOnSuccess { deviceEvents ->
            deviceEvents.forEach { deviceEvent ->
                deviceEvent.setDevice(device)
            }
        }

    /**
     * Same selection as getValidByEventConfigId, matched by serial instead of event id and without
     * setting a device.
     */
    override suspend fun getValid(serialNumber: String): KeychainAccess? =
        withContext(Dispatchers.IO) {
            val allDeviceEvents = loadDeviceEvents().await()
            val currentDeviceEvents = allDeviceEvents.filter { it.serial == serialNumber }

            var securityTime: Date? = null
            try {
                securityTime = timeKeeper.fetchSecurityTime().await()
            } catch (ignored: SecurityTimeException) {
            }

            var deviceEvent: KeychainAccess? = null
            if (currentDeviceEvents.isNotEmpty() && securityTime != null) {
                val deviceEvents = currentDeviceEvents.partition { it.validFrom.before(securityTime) && it.validUntil.after(securityTime) }

                val invalidSort = deviceEvents.first.filter { it.isAccessibleAt(securityTime) }

                if (invalidSort.isNotEmpty()) {
                    deviceEvent = selectDeviceEvent(invalidSort)
                    deviceEvent.setSecurityTime(securityTime)
                } else if (deviceEvents.first.isNotEmpty()) {
                    deviceEvent = selectDeviceEvent(deviceEvents.first)
                    deviceEvent.setSecurityTime(securityTime)
                } else if (deviceEvents.second.isNotEmpty()) {
                    deviceEvent = selectDeviceEvent(deviceEvents.second)
                    deviceEvent.setSecurityTime(securityTime)
                }
            }

            deviceEvent
        }
}
