/* Stand-in for the Kontakt.io beacon SDK (see ProximityManager). */
package com.kontakt.sdk.android.ble.manager.listeners;

import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import java.util.List;

public interface IBeaconListener {
    void onIBeaconDiscovered(IBeaconDevice beacon, IBeaconRegion region);

    void onIBeaconsUpdated(List<IBeaconDevice> beacons, IBeaconRegion region);

    void onIBeaconLost(IBeaconDevice beacon, IBeaconRegion region);
}
