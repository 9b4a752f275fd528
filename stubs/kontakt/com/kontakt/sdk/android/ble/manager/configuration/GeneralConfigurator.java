/* Stand-in for the Kontakt.io beacon SDK (see ProximityManager): the scan settings it reads. */
package com.kontakt.sdk.android.ble.manager.configuration;

import com.kontakt.sdk.android.ble.configuration.ActivityCheckConfiguration;
import com.kontakt.sdk.android.ble.configuration.ScanMode;
import com.kontakt.sdk.android.ble.configuration.ScanPeriod;

public class GeneralConfigurator {
    public ScanMode mode = ScanMode.LOW_POWER;
    public ScanPeriod period = ScanPeriod.RANGING;
    /** Null: beacons are never reported lost. */
    public ActivityCheckConfiguration activityCheck;
    public long updateInterval;

    public GeneralConfigurator scanMode(ScanMode mode) {
        this.mode = mode;
        return this;
    }

    public GeneralConfigurator scanPeriod(ScanPeriod period) {
        this.period = period;
        return this;
    }

    public GeneralConfigurator activityCheckConfiguration(ActivityCheckConfiguration activityCheck) {
        this.activityCheck = activityCheck;
        return this;
    }

    public GeneralConfigurator deviceUpdateCallbackInterval(long millis) {
        this.updateInterval = millis;
        return this;
    }
}
