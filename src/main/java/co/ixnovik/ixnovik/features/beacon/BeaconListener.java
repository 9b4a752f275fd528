package co.ixnovik.ixnovik.features.beacon;

import co.ixnovik.ixnovik.data.entity.StatusCode;

/**
 * Callbacks from BeaconManager. displayName is the name captured before connecting.
 */
public interface BeaconListener {
    void onScanThrottled();
    void onConnectResult(StatusCode opStatus, String displayName);
    void onConnecting(String name);
    void onAppUpdateRequired();
    void onTosPending();
    void onResetRequired();
    void onBeaconFound(String beaconName);
    void onBeaconLost();
}
