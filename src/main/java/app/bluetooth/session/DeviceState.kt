/*
 * Closed set of device states; only Timed carries a readable value.
 */
package app.bluetooth.session

sealed class DeviceState {
    object Idle : DeviceState()
    object Pending : DeviceState()
    object Failed : DeviceState()
    object Done : DeviceState()
    object Cancelled : DeviceState()
    object Unknown : DeviceState()
    /**
     * Carries a timestamp for the timed state.
     */
    class Timed(val timestamp: Long) : DeviceState()
    class Coded(code: Int) : DeviceState()
}
