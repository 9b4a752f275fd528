/*
 * Builds a fresh BleConnectSession for each access, passing the same injected collaborators into
 * every session and choosing which BLE manager variant the session drives from the access itself.
 */
package app.bluetooth.session

import app.access.KeychainAccess
import app.data.eventlogs.EventLogRepository
import app.keychain.SchedulerProvider
import app.logging.Logger
import app.bluetooth.connection.LockConnector
import app.user.UserRepository
import co.ixnovik.ixnovik.core.Clock
import co.ixnovik.ixnovik.core.platform.BluetoothController
import co.ixnovik.ixnovik.data.entity.DeviceInfo

class BleSessionFactory(
    private val bleManagerFactory: BleManagerFactory,
    private val logger: Logger,
    private val schedulerProvider: SchedulerProvider,
    private val eventLogRepository: EventLogRepository,
    private val deviceInformation: DeviceInfo,
    private val bluetoothController: BluetoothController,
    private val bleScanner: BleScanner,
    private val rateLimiter: RateLimiter,
    private val clock: Clock,
    private val scanFlag: ScanFlag,
    private val timeoutProvider: Timeouts,
    private val userRepository: UserRepository
) {

  /**
   * Each call gets its own manager and session, so the per-call state in BleConnectSession is
   * never shared; the prototype manager is used when the access's version check returns true, the
   * standard one otherwise.
   */
  fun createSession(deviceEvent: KeychainAccess): LockConnector =
      BleConnectSession(if (deviceEvent.isDormakabaVersion()) {
        bleManagerFactory.createPrototypeBleManager()
      } else {
        bleManagerFactory.createBleManager()
      }, logger, schedulerProvider, eventLogRepository, deviceInformation, bluetoothController, bleScanner, rateLimiter, clock, scanFlag, timeoutProvider, userRepository)
}
