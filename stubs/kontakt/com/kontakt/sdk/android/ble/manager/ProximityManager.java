/*
 * Stand-in for the Kontakt.io beacon SDK, which no registry here serves (stubs/kontakt: the app
 * compiles against it, only the tests carry its classes). It scans with Android's
 * BluetoothLeScanner, reads iBeacon advertisements (Apple manufacturer data 0x004C: 0x02 0x15,
 * proximity UUID, major, minor, measured tx power) and reports the beacons that pass the filters
 * to the IBeaconListener: discovered on first sight, updated at most once per update interval,
 * lost when unseen for the inactivity timeout. Scanning is continuous, as ScanPeriod.RANGING asks.
 */
package com.kontakt.sdk.android.ble.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.kontakt.sdk.android.ble.configuration.ActivityCheckConfiguration;
import com.kontakt.sdk.android.ble.connection.OnServiceReadyListener;
import com.kontakt.sdk.android.ble.manager.configuration.FiltersConfigurator;
import com.kontakt.sdk.android.ble.manager.configuration.GeneralConfigurator;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ProximityManager {
    /** The one region: no regions are set, so every beacon is in it. */
    private static final IBeaconRegion EVERYWHERE = new IBeaconRegion() {};

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GeneralConfigurator configuration = new GeneralConfigurator();
    private final FiltersConfigurator filters = new FiltersConfigurator();
    private final Map<String, IBeaconDevice> seen = new LinkedHashMap<>();
    private final Map<String, Long> lastSeen = new LinkedHashMap<>();
    private final Map<String, IBeaconDevice> updated = new LinkedHashMap<>();
    private IBeaconListener listener;
    private BluetoothLeScanner scanner;
    private boolean connected;
    private boolean updatePosted;
    private long lastUpdate;

    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onBeacon(parse(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onBeacon(parse(result));
            }
        }
    };

    private final Runnable flushUpdates = new Runnable() {
        @Override
        public void run() {
            updatePosted = false;
            lastUpdate = SystemClock.uptimeMillis();
            List<IBeaconDevice> beacons = new ArrayList<>(updated.values());
            updated.clear();
            if (listener != null && !beacons.isEmpty()) {
                listener.onIBeaconsUpdated(beacons, EVERYWHERE);
            }
        }
    };

    private final Runnable activityCheck = new Runnable() {
        @Override
        public void run() {
            ActivityCheckConfiguration check = configuration.activityCheck;
            List<IBeaconDevice> lost = new ArrayList<>();
            for (String key : new ArrayList<>(lastSeen.keySet())) {
                if (SystemClock.elapsedRealtime() - lastSeen.get(key) >= check.inactivityTimeout) {
                    lastSeen.remove(key);
                    updated.remove(key);
                    lost.add(seen.remove(key));
                }
            }
            handler.postDelayed(this, check.checkPeriod);
            for (IBeaconDevice beacon : lost) {
                if (listener != null) {
                    listener.onIBeaconLost(beacon, EVERYWHERE);
                }
            }
        }
    };

    ProximityManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public GeneralConfigurator configuration() {
        return configuration;
    }

    public FiltersConfigurator filters() {
        return filters;
    }

    public void setIBeaconListener(IBeaconListener listener) {
        this.listener = listener;
    }

    /** The SDK runs its scanning in a service; here it is ready on the next main-loop turn. */
    public void connect(final OnServiceReadyListener ready) {
        connected = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready.onServiceReady();
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        stopScanning();
        connected = false;
    }

    /** Starts a scan unless one runs, the service is not connected or Bluetooth is off. */
    public void startScanning() {
        if (!connected || scanner != null) {
            return;
        }
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
            return;
        }
        scanner = adapter.getBluetoothLeScanner();
        if (configuration.activityCheck != null) {
            handler.postDelayed(activityCheck, configuration.activityCheck.checkPeriod);
        }
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(configuration.mode.androidMode).build(), callback);
    }

    /** Stops the scan and forgets the beacons seen, so a new scan discovers them again. */
    public void stopScanning() {
        handler.removeCallbacks(flushUpdates);
        handler.removeCallbacks(activityCheck);
        updatePosted = false;
        if (scanner != null) {
            scanner.stopScan(callback);
            scanner = null;
        }
        seen.clear();
        lastSeen.clear();
        updated.clear();
    }

    private void onBeacon(IBeaconDevice beacon) {
        if (beacon == null || scanner == null || !filters.accept(beacon)) {
            return;
        }
        String key = beacon.getProximityUUID() + "/" + beacon.getMajor() + "/" + beacon.getMinor();
        lastSeen.put(key, SystemClock.elapsedRealtime());
        updated.put(key, beacon);
        if (seen.put(key, beacon) == null && listener != null) {
            listener.onIBeaconDiscovered(beacon, EVERYWHERE);
        }
        if (!updatePosted) {
            updatePosted = true;
            long wait = lastUpdate + configuration.updateInterval - SystemClock.uptimeMillis();
            handler.postDelayed(flushUpdates, Math.max(0, wait));
        }
    }

    /** The iBeacon frame of an advertisement, or null when it carries none. */
    private static IBeaconDevice parse(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        byte[] data = record == null ? null : record.getManufacturerSpecificData(0x004C);
        if (data == null || data.length < 23 || data[0] != 0x02 || data[1] != 0x15) {
            return null;
        }
        ByteBuffer frame = ByteBuffer.wrap(data, 2, 21);
        UUID uuid = new UUID(frame.getLong(), frame.getLong());
        int major = frame.getShort() & 0xFFFF;
        int minor = frame.getShort() & 0xFFFF;
        return new IBeaconDevice(uuid, major, minor, frame.get(), result.getRssi());
    }
}
