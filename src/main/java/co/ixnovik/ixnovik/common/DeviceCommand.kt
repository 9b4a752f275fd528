/*
 * Enumerates device commands that DeviceCommandNames maps to string names.
 */
package co.ixnovik.ixnovik.common

enum class DeviceCommand {
    SET_TIME,
    SET_SCHEDULE,
    MEASURE_SIGNAL_STRENGTH,
    EDIT_ACTIVATION_TIME
}
