/*
 * Converts command strings to DeviceCommand values and back, using one fixed map and its inverse.
 */
package co.ixnovik.ixnovik.common

object DeviceCommandNames {
    private val commandsByName = mapOf(
        "setTime" to DeviceCommand.SET_TIME,
        "setSchedule" to DeviceCommand.SET_SCHEDULE,
        "measureSignalStrength" to DeviceCommand.MEASURE_SIGNAL_STRENGTH,
        "editActivationTime" to DeviceCommand.EDIT_ACTIVATION_TIME
    )

    /**
     * Unknown or differently cased names yield null.
     */
    fun fromName(name: String): DeviceCommand? {
        return commandsByName[name]
    }

    /**
     * Must stay below commandsByName, since object properties initialize top to bottom.
     */
    private val namesByCommand = commandsByName.entries.associateBy({ it.value }) { it.key }

    /**
     * getValue throws on a missing key; all four constants are mapped.
     */
    fun toName(command: DeviceCommand): String {
        return namesByCommand.getValue(command)
    }
}
