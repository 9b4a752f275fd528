/* Stand-in for the Kontakt.io beacon SDK (see ProximityManager): the region a beacon was reported in. */
package com.kontakt.sdk.android.common.profile;

public interface IBeaconRegion {
}
