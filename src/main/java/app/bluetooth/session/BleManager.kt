/*
 * Abstracts a BLE session: connect2 streams connection results or failures, sendRequest transmits
 * a protocol request and disconnect2 ends the link.
 */
package app.bluetooth.session

import android.bluetooth.BluetoothDevice
import arrow.core.Either
import io.reactivex.Flowable

typealias EitherConnectResponse = Either<ConnectFailure, ConnectResult.Response>

typealias EitherConnectResult = Either<ConnectFailure, ConnectResult>

interface BleManager {


  fun connect2(device: BluetoothDevice): Flowable<EitherConnectResult>

  fun disconnect2()

  fun sendRequest(request: ProtocolRequest)

}
