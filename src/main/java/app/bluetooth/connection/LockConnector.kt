/*
 * Contract for running a RequestBatch against a device for a given keychain and DeviceKind. One
 * method takes no device, and the other also names a specific BluetoothDevice. Both return a
 * Flowable whose items are either a ConnectFailure on the left or a ConnectResult.Response on the
 * right, so callers must branch on each item rather than rely on stream errors alone.
 */
package app.bluetooth.connection

import android.bluetooth.BluetoothDevice
import app.access.KeychainAccess
import app.bluetooth.session.ConnectFailure
import app.bluetooth.session.ConnectResult
import app.bluetooth.session.RequestBatch
import arrow.core.Either
import co.ixnovik.ixnovik.common.DeviceKind
import io.reactivex.Flowable

interface LockConnector {
    fun scanAndConnect(
        keychain: KeychainAccess,
        batch: RequestBatch,
        deviceKind: DeviceKind
    ): Flowable<Either<ConnectFailure, ConnectResult.Response>>

    fun connectToDevice(
        keychain: KeychainAccess,
        device: BluetoothDevice,
        batch: RequestBatch,
        deviceKind: DeviceKind
    ): Flowable<Either<ConnectFailure, ConnectResult.Response>>
}
