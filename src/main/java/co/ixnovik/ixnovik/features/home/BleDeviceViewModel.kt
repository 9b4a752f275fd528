/*
 * Scans over BLE for a device by name, connects to it, sends it a sized protocol request and
 * reports each connect outcome through response. startSizedRequest builds the request and calls
 * fetchDevice. fetchDevice chains scanForDevice into connectDevice, runs the work on the io
 * scheduler and delivers results on the main one. loading stays true from the start of a fetch
 * until the stream completes or errors.
 */
package co.ixnovik.ixnovik.features.home

import android.bluetooth.BluetoothDevice
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bluetooth.session.BleManagerFactory
import app.bluetooth.session.BleScanner
import app.bluetooth.session.ConnectFailure
import app.bluetooth.session.ConnectResult
import app.bluetooth.session.DeviceState
import app.bluetooth.session.DummyProtocolRequest
import app.bluetooth.session.ProtocolRequest
import app.data.key.KeyRepository
import app.keychain.SchedulerProvider
import app.logging.Logger
import arrow.core.Either
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

class BleDeviceViewModel(
    logger: Logger,
    private val bleScanner: BleScanner,
    private val schedulerProvider: SchedulerProvider,
    keyRepository: KeyRepository,
    private val bleManagerFactory: BleManagerFactory
) : BaseViewModel() {
    /**
     * Written only by fetchDevice via postValue; response exposes it as read-only LiveData.
     */
    private val responseSource = MutableLiveData<Either<ConnectFailure, ConnectResult>>()
    val response = responseSource as LiveData<Either<ConnectFailure, ConnectResult>>
    /**
     * Set true when a fetch starts and back to false in doFinally, whether the stream completes or
     * errors.
     */
    val loading = ObservableBoolean(false)

    private fun scanForDevice(name: String): Flowable<Either<DeviceState, BluetoothDevice>> {
        // The timeout sits before the filter, so any scanned item, matching or not, restarts the
        // 10-second window. Any error, the timeout included, becomes one
        // Left(DeviceState.Coded(-1)).
        return bleScanner.bluetoothDevices()!!
            .timeout(10, TimeUnit.SECONDS, schedulerProvider.getIoScheduler())!!
            .filter { bluetoothDeviceEither -> bluetoothDeviceEither is Either.Right && bluetoothDeviceEither.b.name == name }!!
            .take(1)!!
            .onErrorReturnItem(
                Either.Left(
                    DeviceState.Coded(-1)
                )
            )
    }

    private fun connectDevice(
        result: Either<DeviceState, BluetoothDevice>,
        request: ProtocolRequest
    ): Flowable<Either<ConnectFailure, ConnectResult>> {
        // Every Left, including the timeout fallback, becomes Timeout, so the DeviceState detail
        // does not reach observers. Once connected, the sized request is sent.
        return result.fold({ left ->
            Flowable.just<Either<ConnectFailure, ConnectResult>>(
                Either.Left(
                    ConnectFailure.Timeout
                )
            )
        }, { right ->
            val manager = bleManagerFactory.createBleManager()
            // A new manager is created for each connect. Every item passes through, and each
            // Right(Ready) item sends the request again.
            manager.connect2(right)
                .doOnNext { if (it is Either.Right && it.b == ConnectResult.Ready) manager.sendRequest(request) }
        })
    }

    private fun fetchDevice(request: ProtocolRequest, name: String) {
        loading.set(true)
        // The scan emits at most one item, so at most one connect starts. If the scan completes
        // with no match, nothing is posted and only loading resets.
        addUntilCleared(
            scanForDevice(name)
                .flatMap({ scanResult ->
                    connectDevice(
                        scanResult,
                        request
                    )
                })!!
                .subscribeOn(schedulerProvider.getIoScheduler())!!
                .observeOn(schedulerProvider.getMainThreadScheduler())!!
                .doFinally { loading.set(false) }!!
                .subscribe { result -> responseSource.postValue(result) })
    }

    fun startSizedRequest(size:String, bleName:String) {

        // A non-numeric size throws here, before loading is set; "12" gives
        // DummyProtocolRequest(12).
        fetchDevice(DummyProtocolRequest(size.toInt()), bleName)
    }
}
