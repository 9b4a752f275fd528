package app.bluetooth.session

import android.content.Context
import android.os.Handler
import app.logging.Logger

class BleManagerFactory(
    private val context: Context,
    private val handler: Handler,
    private val logger: Logger
) {

  /**
   * Builds the IxnovikBleManager implementation.
   */
  fun createBleManager(): BleManager {
    logger.logNoOp("Creating IxnovikBleManager")
    return IxnovikBleManager(context, handler, logger)
  }

  /**
   * Builds the DeviceConnection implementation instead; the log text still names
   * IxnovikBleManager.
   */
  fun createPrototypeBleManager(): BleManager {
    logger.logNoOp("Creating prototype IxnovikBleManager")
    return DeviceConnection(context, handler, logger)
  }

}
