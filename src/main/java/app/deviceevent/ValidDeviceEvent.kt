/*
 * Validation result for an event accessible at the security time.
 */
package app.deviceevent

import app.access.KeychainAccess

class ValidDeviceEvent(
    deviceEvent: KeychainAccess
) : ValidationResult(deviceEvent)
