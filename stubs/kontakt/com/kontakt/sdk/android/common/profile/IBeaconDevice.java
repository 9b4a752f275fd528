/* Stand-in for the Kontakt.io beacon SDK (see ProximityManager): one iBeacon sighting. */
package com.kontakt.sdk.android.common.profile;

import com.kontakt.sdk.android.common.Proximity;
import java.util.UUID;

public class IBeaconDevice {
    private final UUID proximityUUID;
    private final int major;
    private final int minor;
    private final int txPower;
    private final int rssi;

    public IBeaconDevice(UUID proximityUUID, int major, int minor, int txPower, int rssi) {
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
        this.txPower = txPower;
        this.rssi = rssi;
    }

    public UUID getProximityUUID() {
        return proximityUUID;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    /** The measured power at one metre, in dBm. */
    public int getTxPower() {
        return txPower;
    }

    public int getRssi() {
        return rssi;
    }

    /** From the distance that free-space loss (exponent 2) gives for rssi against txPower. */
    public Proximity getProximity() {
        if (rssi == 0) {
            return Proximity.UNKNOWN;
        }
        double metres = Math.pow(10, (txPower - rssi) / 20.0);
        return metres < 0.5 ? Proximity.IMMEDIATE : metres < 3 ? Proximity.NEAR : Proximity.FAR;
    }
}
