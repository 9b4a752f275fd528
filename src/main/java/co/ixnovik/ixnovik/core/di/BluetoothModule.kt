/*
 * Provides the BLE scanner, the scan flags, the timeouts and a rate limiter chosen by API level.
 */
package co.ixnovik.ixnovik.core.di

import android.os.Build
import app.bluetooth.session.RateLimiter
import app.bluetooth.session.ScanFlag
import app.bluetooth.session.SlidingWindowRateLimiter
import app.bluetooth.session.Timeouts
import app.bluetooth.session.UnlimitedRateLimiter
import co.ixnovik.ixnovik.core.Clock
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat

@Module
class BluetoothModule {
    @Singleton
    @Provides
    fun provideScanFlag(): ScanFlag = ScanFlag

    @Singleton
    @Provides
    fun provideLeScanner(): BluetoothLeScannerCompat =
        BluetoothLeScannerCompat.getScanner()

    @Singleton
    @Provides
    fun provideRateLimiter(clock: Clock): RateLimiter =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SlidingWindowRateLimiter(clock)
        } else {
            UnlimitedRateLimiter()
        }

    @Singleton
    @Provides
    fun provideTimeouts(): Timeouts = Timeouts
}
