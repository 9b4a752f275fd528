/*
 * Reports whether a Bluetooth device with a given name shows up in a scan within twelve seconds.
 * NameMatchPredicate lets through only scanned devices whose name equals the target. The first
 * match ends the scan and DevicePresenceMapper maps it to true. If the IO-scheduler timer fires
 * first, the stream completes empty and single(false) yields false. An error from the scanner ends
 * the Single with that error.
 */
package app.domain.interactor

import android.bluetooth.BluetoothDevice
import app.bluetooth.session.BleScanner
import app.bluetooth.session.DeviceState
import app.keychain.SchedulerProvider
import arrow.core.Either
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

class BleDeviceFinder(private val bleScanner: BleScanner,
                      private val schedulerProvider: SchedulerProvider) {
    fun scanForDevice(bleName: String): Single<Boolean> {
        // take(1) stops the scan after the first match, and takeUntil cuts it off after twelve
        // seconds if no match arrives.
        return bleScanner.bluetoothDevices()
                .filter(NameMatchPredicate(bleName))
                .take(1)
                .takeUntil(Flowable.timer(12, TimeUnit.SECONDS, schedulerProvider.getIoScheduler()))
                .map(DevicePresenceMapper)
                .single(false)
    }

    /**
     * Assists in checking if [BluetoothDevice.getName] and a string are identical.
     */
    private class NameMatchPredicate(private val name: String) : Predicate<Either<DeviceState, BluetoothDevice>> {
        override fun test(t: Either<DeviceState, BluetoothDevice>) = t.matchesName()

        /**
         * Left values are scanner states rather than devices, so they never match.
         */
        private fun Either<DeviceState, BluetoothDevice>.matchesName(): Boolean = when (this) {
            is Either.Right -> this.b.name == name
            is Either.Left -> false
        }
    }

    /**
     * Only Right values pass the filter, so in this chain the mapper always yields true.
     */
    private object DevicePresenceMapper: Function<Either<DeviceState, BluetoothDevice>, Boolean> {
        override fun apply(t: Either<DeviceState, BluetoothDevice>): Boolean = t.isDevicePresent()

        private fun Either<DeviceState, BluetoothDevice>.isDevicePresent(): Boolean = when (this) {
            is Either.Right -> true
            is Either.Left -> false
        }
    }
}
