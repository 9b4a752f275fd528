/*
 * Closed set of validation outcomes, each wrapping its device event; create stamps the event with
 * the security time, then returns ValidDeviceEvent when accessible, otherwise InvalidDeviceEvent
 * with the violation codes.
 */
package app.deviceevent

import app.access.KeychainAccess
import java.util.Date

sealed class ValidationResult(val deviceEvent: KeychainAccess) {
    companion object {
        fun create(deviceEvent: KeychainAccess, securityTime: Date): ValidationResult {
            deviceEvent.setSecurityTime(securityTime)

            return if (deviceEvent.isAccessibleAt(securityTime)) {
                ValidDeviceEvent(deviceEvent)
            } else {
                val violations = deviceEvent.getViolations(securityTime)
                val invalidReasons = violations.map { it.code }
                InvalidDeviceEvent(deviceEvent, invalidReasons)
            }
        }
    }
}
