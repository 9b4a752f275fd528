/*
 * Lists the ways a connection or request can fail; DeviceConnection emits several of them as the
 * Left value of its result stream, with GATT codes 129 and 133 mapped to their own objects.
 */
package app.bluetooth.session

sealed class ConnectFailure {
    object Cancelled : ConnectFailure()
    object Busy : ConnectFailure()
    object DeviceNotSupported : ConnectFailure()
    object Disconnected : ConnectFailure()
    object GattError129 : ConnectFailure()
    class GattError(status: Int, message: String) : ConnectFailure()
    object ConnectionRefused : ConnectFailure()
    object Unknown : ConnectFailure()
    object Timeout : ConnectFailure()
    object BondingFailed : ConnectFailure()
    object Interrupted : ConnectFailure()
    object NoSession : ConnectFailure()
}
