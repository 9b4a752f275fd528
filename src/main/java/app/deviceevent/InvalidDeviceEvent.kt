/*
 * Validation result for a failed event, carrying its violation codes.
 */
package app.deviceevent

import app.access.KeychainAccess

class InvalidDeviceEvent(
    deviceEvent: KeychainAccess,
    val invalidReasons: List<Int>
) : ValidationResult(deviceEvent)
