package app.bluetooth.session;

import app.logging.Logger;
import co.ixnovik.ixnovik.core.platform.BluetoothController;
import j.a.d;
import l.a.a;

/**
 * Yields BleScanner2, a type distinct from BleScanner; every get() builds a new instance from the
 * current field values.
 */
public final class BluetoothSessionFactory implements d<BleScanner2> {
    private final a<RateLimiter> rateLimiter;

    /**
     * Fully qualified because the simple name a already refers to the imported l.a.a.
     */
    private final a<no.nordicsemi.android.support.v18.scanner.a> scanner;

    private final a<Logger> logger;

    private final a<BluetoothController> bluetoothController;

    public BluetoothSessionFactory(a<RateLimiter> rateLimiterProvider, a<no.nordicsemi.android.support.v18.scanner.a> scannerProvider, a<Logger> loggerProvider, a<BluetoothController> bluetoothControllerProvider) {
        rateLimiter = rateLimiterProvider;
        scanner = scannerProvider;
        logger = loggerProvider;
        bluetoothController = bluetoothControllerProvider;
    }

    public static BluetoothSessionFactory create(a<RateLimiter> rateLimiterProvider, a<no.nordicsemi.android.support.v18.scanner.a> scannerProvider, a<Logger> loggerProvider, a<BluetoothController> bluetoothControllerProvider) {
        return new BluetoothSessionFactory(rateLimiterProvider, scannerProvider, loggerProvider, bluetoothControllerProvider);
    }

    /**
     * Argument order matches the BleScanner2 constructor; keep get() passing fields in the same
     * order.
     */
    public static BleScanner2 newInstance(RateLimiter rateLimiter, no.nordicsemi.android.support.v18.scanner.a scanner, Logger logger, BluetoothController bluetoothController) {
        return new BleScanner2(rateLimiter, scanner, logger, bluetoothController);
    }

    @Override
    public BleScanner2 get() {
        return newInstance(rateLimiter.get(), scanner.get(), logger.get(), bluetoothController.get());
    }
}
