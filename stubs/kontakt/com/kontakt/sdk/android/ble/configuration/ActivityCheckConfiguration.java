/* Stand-in for the Kontakt.io beacon SDK (see ProximityManager): every checkPeriod, beacons unseen for inactivityTimeout are lost. */
package com.kontakt.sdk.android.ble.configuration;

public final class ActivityCheckConfiguration {
    public final long inactivityTimeout;
    public final long checkPeriod;

    private ActivityCheckConfiguration(long inactivityTimeout, long checkPeriod) {
        this.inactivityTimeout = inactivityTimeout;
        this.checkPeriod = checkPeriod;
    }

    public static ActivityCheckConfiguration create(long inactivityTimeout, long checkPeriod) {
        return new ActivityCheckConfiguration(inactivityTimeout, checkPeriod);
    }
}
