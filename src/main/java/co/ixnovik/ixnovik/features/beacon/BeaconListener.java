package co.ixnovik.ixnovik.features.beacon;

import co.ixnovik.ixnovik.data.entity.StatusCode;

/**
 * Callbacks from BeaconManager. deviceId is the code captured before connecting.
 */
public interface BeaconListener {
    void onScanStarted();
    void onConnectResult(StatusCode opStatus, String deviceId);
    void onConnecting(String name);
    void onLockedOut();
    void onSessionActive();
    void onResetRequired();
    void onBeaconFound(String beaconName);
    void onBeaconLost();
}
