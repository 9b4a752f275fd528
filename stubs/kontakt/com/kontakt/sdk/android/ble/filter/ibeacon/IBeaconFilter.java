/* Stand-in for the Kontakt.io beacon SDK (see ProximityManager). */
package com.kontakt.sdk.android.ble.filter.ibeacon;

import com.kontakt.sdk.android.common.profile.IBeaconDevice;

public interface IBeaconFilter {
    boolean apply(IBeaconDevice beacon);
}
