/* Stand-in for the Kontakt.io beacon SDK (see ProximityManager). */
package com.kontakt.sdk.android.ble.connection;

public interface OnServiceReadyListener {
    void onServiceReady();
}
