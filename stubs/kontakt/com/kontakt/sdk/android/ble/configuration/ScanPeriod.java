/* Stand-in for the Kontakt.io beacon SDK (see ProximityManager): RANGING, continuous scanning, the one period the app asks for. */
package com.kontakt.sdk.android.ble.configuration;

public final class ScanPeriod {
    public static final ScanPeriod RANGING = new ScanPeriod();

    private ScanPeriod() {
    }
}
