/* Stand-in for the Kontakt.io beacon SDK (see ProximityManager): the mode handed to Android's scanner. */
package com.kontakt.sdk.android.ble.configuration;

import android.bluetooth.le.ScanSettings;

public enum ScanMode {
    LOW_POWER(ScanSettings.SCAN_MODE_LOW_POWER);

    public final int androidMode;

    ScanMode(int androidMode) {
        this.androidMode = androidMode;
    }
}
