/*
 * Immutable value holding an event id, a device serial number and a keychain id.
 */
package app.access

data class LogIdentification(
    val eventId: String,
    val deviceSerialNumber: String,
    val keychainId: String
)
