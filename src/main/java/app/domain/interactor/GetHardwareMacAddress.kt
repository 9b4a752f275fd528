/*
 * Returns the BLE MAC address stored on the first key for an event configuration, or null if there
 * are no keys or that key has no address.
 */
package app.domain.interactor

import app.data.key.KeyRepository
import app.logging.Logger

class GetHardwareMacAddress(
    private val keyRepository: KeyRepository,
    private val logger: Logger
) {
    suspend operator fun invoke(eventConfigurationId: String): String? {
        val keys = keyRepository.findByEventConfigurationId(eventConfigurationId)
        val macAddress = keys
            .firstOrNull()
            ?.hardwareBleMacAddress

        // The warning is only logged when keys exist but the address is missing.
        if (macAddress == null && keys.isNotEmpty()) {
            logger.logWarning("Hardware BLE MAC address was null with EventConfigurationId=$eventConfigurationId")
        }

        return macAddress
    }
}
