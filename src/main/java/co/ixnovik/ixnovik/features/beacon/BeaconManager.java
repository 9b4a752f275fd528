/*
 * Ranges iBeacons through a ProximityManager and picks the nearest match by a signal-strength
 * distance estimate. When that beacon maps to a secure, valid device event and is close enough, it
 * opens a wall-reader session that sends an open-door request. initialize must run first:
 * configureScanner builds the two Runnables and installs the scan filter and callbacks, and only
 * after that does startScanning proceed. Scan updates look up the key and device event on the IO
 * scheduler, handle results on the main thread, and call connectToBeacon, which stops scanning for
 * the attempt. The flags connecting, resetInProgress and retryPosted, plus closestBeacon, are
 * shared between scan callbacks, connect results and the public controls.
 */
package co.ixnovik.ixnovik.features.beacon;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Pair;

import app.access.KeychainAccess;
import app.bluetooth.session.BleSessionFactory;
import app.bluetooth.session.DevicePacketEvent;
import app.bluetooth.session.RateLimiter;
import app.bluetooth.session.RequestBatch;
import app.deviceevent.DeviceEventRepository;
import app.deviceevent.ValidDeviceEvent;
import app.deviceevent.ValidationResult;
import app.data.eventlogs.Activity2;
import app.data.key.KeyRepository;
import app.user.UserRepository;
import app.keychain.Key;
import app.keychain.SchedulerProvider;
import app.logging.Logger;

import co.ixnovik.ixnovik.common.AppUpdateSettings;
import co.ixnovik.ixnovik.common.DeviceKind;
import co.ixnovik.ixnovik.core.AppForegroundHelper;
import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.data.entity.StatusCode;
import co.ixnovik.ixnovik.exception.BeanConnectFailedException;
import co.ixnovik.ixnovik.exception.BeanDiscoveryException;
import co.ixnovik.ixnovik.exception.SecurityTimeException;

import com.kontakt.sdk.android.ble.configuration.ActivityCheckConfiguration;
import com.kontakt.sdk.android.ble.configuration.ScanMode;
import com.kontakt.sdk.android.ble.configuration.ScanPeriod;
import com.kontakt.sdk.android.ble.connection.OnServiceReadyListener;
import com.kontakt.sdk.android.ble.filter.ibeacon.IBeaconFilter;
import com.kontakt.sdk.android.ble.manager.ProximityManager;
import com.kontakt.sdk.android.ble.manager.configuration.GeneralConfigurator;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;
import com.kontakt.sdk.android.common.Proximity;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.observers.DisposableSingleObserver;

/**
 * Scans for beacons whose proximity UUID is in beaconUuids, reports the nearest one to the listener,
 * and tries to open the door through it when it is close enough.
 */
public class BeaconManager {
    /**
     * Delay before connectingResetTask clears connecting and restarts scanning after a connect
     * result: 7 s after success, 5 s after a failure or when no secure event was found. Until it
     * runs, further connects are dropped.
     */
    private static final long successRetryDelay = TimeUnit.SECONDS.toMillis(7);
    private static final long failureRetryDelay = TimeUnit.SECONDS.toMillis(5);

    private final BleSessionFactory doorOpener;
    private final AppUpdateSettings appUpdateSettings;
    private final RateLimiter cooldown;
    private final ProximityManager scanner;
    private final SchedulerProvider schedulers;
    private final BluetoothController bluetoothStatus;
    private final BeaconListener listener;
    private final List<UUID> beaconUuids;
    private final SharedPreferences preferences;
    private final KeyRepository keyRepository;
    private final DeviceEventRepository eventRepository;
    private final Logger logger;
    private final Handler handler;
    private final UserRepository userRepository;

    /**
     * Both Runnables are created in configureScanner, so they are null until initialize runs;
     * reusing the same instances lets handler.removeCallbacks cancel them.
     */
    private Runnable startScanTask;
    private Runnable connectingResetTask;
    /**
     * connecting is set when an attempt starts and cleared only by connectingResetTask.
     * resetInProgress blocks connects after more than two counted failures or after
     * suspendScanning, until startScanning clears it.
     */
    private boolean connecting = false;
    private boolean resetInProgress = false;
    /**
     * Last reported nearest beacon. It is used to fire onBeaconFound only on change, to match
     * onIBeaconLost, and as the target for connectClosestBeacon and notifyClosestBeacon; it is
     * cleared after each connect attempt.
     */
    private IBeaconDevice closestBeacon = null;
    /**
     * Counts connect errors other than NoSuchElementException and is reset to 0 only by an OK
     * status, so a success with another status code leaves it unchanged.
     */
    private int failureCount = 0;
    /**
     * Holds the result of postDelayed for connectingResetTask, so ensureScanning does not restart
     * scanning while that reset is still pending.
     */
    private boolean retryPosted = false;

    private boolean setupComplete = false;
    /**
     * Display name of the event being connected, passed with every onConnectResult of the attempt.
     */
    private String currentDisplayName = null;

    public BeaconManager(
            BeaconListener listener,
            ProximityManager scanner,
            BleSessionFactory doorOpener,
            DeviceEventRepository eventRepository,
            KeyRepository keyRepository,
            SharedPreferences preferences,
            Handler handler,
            RateLimiter cooldown,
            BluetoothController bluetoothStatus,
            SchedulerProvider schedulers,
            List<UUID> beaconUuids,
            AppUpdateSettings appUpdateSettings,
            UserRepository userRepository,
            Logger logger) {
        this.listener = listener;
        this.scanner = scanner;
        this.doorOpener = doorOpener;
        this.eventRepository = eventRepository;
        this.keyRepository = keyRepository;
        this.preferences = preferences;
        this.handler = handler;
        this.cooldown = cooldown;
        this.bluetoothStatus = bluetoothStatus;
        this.schedulers = schedulers;
        this.beaconUuids = beaconUuids;
        this.appUpdateSettings = appUpdateSettings;
        this.userRepository = userRepository;
        this.logger = logger;
    }

    // Estimates the distance from the ratio of the received signal strength to the calibrated transmit power
    private double estimateDistance(int rssi, int txPower){
        // An rssi of 0 means no reading and yields -1.
        if (rssi == 0)
            return -1.0;

        // Example: rssi -50 and txPower -59 give a ratio of 0.847, below 1, so 0.847^10 ≈ 0.19.
        // Rssi -60 with txPower -59 gives 1.017, so 0.89976 × 1.017^7.7095 + 0.111 ≈ 1.14. A
        // weaker signal relative to the calibration gives a larger ratio and a larger distance.
        double result = rssi * 1.0 / txPower;
        if (result < 1.0) {
            return Math.pow(result, 10);
        }
        else {
            return 0.89976 * Math.pow(result, 7.7095) + 0.111;
        }
    }

    private void connectToBeacon(String bleName){
        // Only one attempt runs at a time; scan updates arriving every 250 ms end here while
        // connecting is true.
        if (connecting) {
            logger.logDebug("Connect in progress");
            return;
        }
        if (resetInProgress) {
            logger.logDebug("Bluetooth reset in progress");
            return;
        }

        connecting = true;
        logger.logDebug("Connecting with beacon to: " + bleName);

        // Looks up the device event by BLE name, validates it, and takes the first valid result
        // whose access is secure. When none is, toSingle fails with NoSuchElementException, which
        // is handled quietly below.
        eventRepository.getByBleName(bleName, null)
                .flatMap(code -> eventRepository.validate(code))
                .flatMapMaybe(validateItems -> {
                    for (ValidationResult item : validateItems) {
                        if (item instanceof ValidDeviceEvent) {
                            final KeychainAccess deviceEvent = item.getDeviceEvent();
                            if (deviceEvent.isSecure())
                                return Maybe.just(deviceEvent);
                        }

                    }
                    return Maybe.empty();
                })
                .toSingle()
                .doOnSuccess(keychainAccess -> {
                    // Stored before the session starts so that every result of this attempt is
                    // reported with it.
                    currentDisplayName = keychainAccess.getDisplayName();

                    listener.onConnecting(keychainAccess.getDisplayName());
                })
                .flatMap(keychainAccess -> {
                    logger.logDebug("Found valid DeviceEvent - Connecting");
                    // Scanning stops for the session and resumes only when connectingResetTask
                    // calls restartScanning.
                    scanner.stopScanning();

                    final DevicePacketEvent packetEvent = new DevicePacketEvent(keychainAccess);
                    final RequestBatch request = new RequestBatch(Collections.singletonList(packetEvent), Activity2.OPEN_DOOR);
                    return doorOpener.createSession(keychainAccess)
                            .scanAndConnect(keychainAccess, request, DeviceKind.WALL_READER)
                            .flatMap(response -> {
                                // A failure side of the response becomes
                                // BeanConnectFailedException, reported as CONNECT_FAILED; only the
                                // first status code emitted is used.
                                final StatusCode code = response.fold(failure -> null, e -> e.getStatusCode());
                                if (code == null) {
                                    throw new BeanConnectFailedException();
                                }
                                return Flowable.just(code);
                            })
                            .firstOrError();
                })
                .observeOn(schedulers.getMainThreadScheduler())
                .doOnSuccess(opStatus -> {
                    if(opStatus == StatusCode.OK){
                        failureCount = 0;
                    }
                })
                .doOnError(e -> {
                    if(!(e instanceof NoSuchElementException)) {
                        failureCount++;
                    }
                })
                .doFinally(() -> {
                    // Three counted failures without an OK in between (1, 2, 3) make failureCount
                    // 3 and trigger onResetRequired, which also blocks further connects until
                    // startScanning.
                    if(failureCount > 2) {
                        resetInProgress = true;

                        listener.onResetRequired();
                    }
                    // Clearing closestBeacon makes the next scan update report onBeaconFound
                    // again.
                    closestBeacon = null;
                }).subscribeOn(schedulers.getIoScheduler())
                .subscribe(new DisposableSingleObserver<StatusCode>() {
                    @Override
                    public void onSuccess(StatusCode code) {
                        listener.onConnectResult(code, currentDisplayName);

                        retryPosted = handler.postDelayed(connectingResetTask, successRetryDelay);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // NoSuchElementException means no secure valid event was found. It is
                        // neither logged nor reported, but the reset task is still posted so
                        // scanning resumes.
                        final boolean handled = error instanceof NoSuchElementException;
                        if (!handled) {
                            logger.recordException(error);
                        }

                        // Maps each known exception type to a status code for the listener; any
                        // other error becomes UNKNOWN_ERROR.
                        if(!handled) {
                            if (error instanceof BeanConnectFailedException) {
                                listener.onConnectResult(StatusCode.CONNECT_FAILED, currentDisplayName);
                            }
                            else if (error instanceof SecurityTimeException) {
                                listener.onConnectResult(StatusCode.SECURITY_TIME_EXPIRED, currentDisplayName);
                            }
                            else if (error instanceof BeanDiscoveryException) {
                                listener.onConnectResult(StatusCode.CONNECT_TIMEOUT, currentDisplayName);
                            }
                            else {
                                listener.onConnectResult(StatusCode.UNKNOWN_ERROR, currentDisplayName);
                            }
                        }

                        retryPosted = handler.postDelayed(connectingResetTask, failureRetryDelay);
                    }
                });
    }

    private IBeaconDevice findClosestBeacon(List<IBeaconDevice> beacons){
        // Callers pass a non-empty list, and a single beacon is returned without any estimate.
        if (beacons.size() == 1)
            return beacons.get(0);

        List<Pair<IBeaconDevice,Double>> beaconToEstimation = new LinkedList<>();
        for (IBeaconDevice beacon : beacons) {
            final int rssi = beacon.getRssi();
            final int txPower = beacon.getTxPower();
            double distance = estimateDistance(rssi, txPower);
            beaconToEstimation.add(new Pair<>(beacon, distance));
        }
        // Sorts ascending by estimated distance so index 0 is the nearest; for example, estimates
        // 1.14 and 0.19 put the 0.19 beacon first.
        Collections.sort(beaconToEstimation, new Comparator<Pair<IBeaconDevice, Double>>() {
            @Override
            public int compare(Pair<IBeaconDevice, Double> o1, Pair<IBeaconDevice, Double> o2) {
                return o1.second.compareTo(o2.second);
            }
        });

        return beaconToEstimation.get(0).first;
    }

    private boolean isWithinThreshold(IBeaconDevice beacon){
        // The threshold comes from a preference string with default "-1". Any value ≤ 0 disables
        // the distance check, so only IMMEDIATE proximity is required; a non-numeric value makes
        // parseDouble throw NumberFormatException.
        final double beaconThreshold = Double.parseDouble(preferences.getString("pref_beacon_threshold", "-1"));
        final double distance = estimateDistance(beacon.getRssi(), beacon.getTxPower());
        // Example: with threshold 0.5, an estimate of 0.19 passes if proximity is IMMEDIATE, while
        // an estimate of 1.14 fails regardless.
        return beacon.getProximity() == Proximity.IMMEDIATE &&
                (beaconThreshold <= 0 || distance <= beaconThreshold);
    }

    /**
     * When cooldown.get() is true, scanner.startScanning() runs at once if the scanner is connected. Otherwise
     * any pending startScanTask is replaced, so exactly one runs after the remaining cooldown.
     */
    private void restartScanning() {
        if (cooldown.get()) {
            if (scanner.isConnected()) {
                scanner.startScanning();
            }
        }
        else {
            handler.removeCallbacks(startScanTask);
            handler.postDelayed(startScanTask, cooldown.remainingMillis());
            // The listener is told on every throttled call, not once per cooldown.
            listener.onScanThrottled();
        }
    }

    private void configureScanner() {
        // Runs after a connect result. It clears connecting before restartScanning so the next
        // scan update may connect again, and clears retryPosted last.
        connectingResetTask = new Runnable() {
            @Override
            public void run() {
                connecting = false;
                restartScanning();
                retryPosted = false;
            }
        };
        startScanTask = new Runnable() {
            @Override
            public void run() {
                scanner.startScanning();
            }
        };


        final GeneralConfigurator configurator = scanner.configuration();
        // Results arrive every 250 ms in ranging mode at low power, and each delivery starts the
        // lookup in onIBeaconsUpdated.
        configurator.deviceUpdateCallbackInterval(250L);
        configurator.scanPeriod(ScanPeriod.RANGING);
        configurator.activityCheckConfiguration(ActivityCheckConfiguration.create(
                TimeUnit.SECONDS.toMillis(10),
                TimeUnit.SECONDS.toMillis(5))
        );
        configurator.scanMode(ScanMode.LOW_POWER);

        // Only beacons whose proximity UUID is one of beaconUuids reach the callbacks below.
        scanner.filters().iBeaconFilter(new IBeaconFilter() {
            @Override
            public boolean apply(IBeaconDevice beacon) {
                return beaconUuids.contains(beacon.getProximityUUID());
            }
        });
        scanner.setIBeaconListener(new IBeaconListener() {
            @Override
            public void onIBeaconsUpdated(final List<IBeaconDevice> beacons, IBeaconRegion beaconRegion) {
                if (beacons.isEmpty()) {
                    return;
                }

                IBeaconDevice closest = findClosestBeacon(beacons);
                // Maps the nearest beacon's major and minor to a key, then its BLE name to a
                // device event. Unlike connectToBeacon, only the first valid result is checked
                // with isSecure, and an insecure one ends the chain empty.
                keyRepository.findFromBeacon(closest.getMajor(), closest.getMinor())
                        .flatMapSingle(beacon -> eventRepository.getByBleName(beacon.getBleName(), null))
                        .flatMap(code -> eventRepository.validate(code))
                        .flatMapMaybe(validateItems -> {
                            for (ValidationResult item : validateItems) {
                                if (item instanceof ValidDeviceEvent) {
                                    return Maybe.just(item.getDeviceEvent());
                                }

                            }
                            return Maybe.empty();
                        })
                        .filter(e -> e.isSecure())
                        .subscribeOn(schedulers.getIoScheduler())
                        .observeOn(schedulers.getMainThreadScheduler())
                        .subscribe(new DisposableMaybeObserver<KeychainAccess>() {
                            @Override
                            public void onSuccess(KeychainAccess t) {
                                // onBeaconFound fires only when the closest beacon changes,
                                // compared by proximity UUID, not on every scan result.
                                if(closestBeacon == null || !closest.getProximityUUID().equals(closestBeacon.getProximityUUID())) {
                                    closestBeacon = closest;
                                    listener.onBeaconFound(t.getDisplayName());
                                }

                                // Terms still to accept or a required app update stop here. A
                                // connect is tried only otherwise, and only for a beacon within
                                // the threshold.
                                if (userRepository.getCurrentUser().getTosPending()) {
                                    listener.onTosPending();
                                }
                                else if (appUpdateSettings.isAppUpdateRequired()) {
                                   listener.onAppUpdateRequired();
                                }
                                else {
                                    if (isWithinThreshold(closest)) {
                                        // Passes the event's serial as the name that
                                        // connectToBeacon looks up.
                                        connectToBeacon(t.getSerial());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                // Other errors are recorded, and in no error case is the listener
                                // told.
                                if(!(error instanceof NoSuchElementException)) {
                                    logger.recordException(error);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

            @Override
            public void onIBeaconLost(IBeaconDevice beacons, IBeaconRegion beaconRegion) {
                // Lost events for other beacons are ignored, and closestBeacon itself is not
                // cleared here.
                if(closestBeacon != null && beacons.getProximityUUID().equals(closestBeacon.getProximityUUID())) {
                    listener.onBeaconLost();
                }
            }

            @Override
            public void onIBeaconDiscovered(IBeaconDevice beacons, IBeaconRegion region) {
            }
        });

        // Allows startScanning to proceed from now on.
        setupComplete = true;
    }

    public void startScanning() {
        if (!setupComplete) {
            logger.logDebug("ProximityManager is not setup yet.");
            return;
        }

        // Clears a block set by suspendScanning or by repeated failures, then starts or schedules
        // scanning subject to the cooldown.
        resetInProgress = false;
        restartScanning();
    }

    public void suspendScanning(){
        scanner.stopScanning();
        // Blocks new connects until startScanning; clearing closestBeacon makes
        // connectClosestBeacon return early meanwhile.
        resetInProgress = true;
        closestBeacon = null;
    }

    public void shutdown() {
        // Cancels both pending Runnables before disconnecting, so neither starts scanning
        // afterwards.
        handler.removeCallbacks(connectingResetTask);
        handler.removeCallbacks(startScanTask);
        closestBeacon = null;
        if (scanner != null) {
            scanner.disconnect();
        }
    }

    public void ensureScanning() {
        // Skipped while a reset is pending, since connectingResetTask restarts scanning itself.
        if (!retryPosted) {
            restartScanning();
        }
    }

    public void stopAndClear() {
        // Removes a pending cooldown start so scanning stays off; closestBeacon is kept.
        handler.removeCallbacks(startScanTask);
        scanner.stopScanning();
        listener.onBeaconLost();
    }

    public void initialize(){
        // Configuration comes before connect so filters and listeners are installed before the
        // service becomes ready.
        configureScanner();

        logger.logDebug("Setup complete");
        scanner.connect(new OnServiceReadyListener() {
            @Override
            public void onServiceReady() {
                logger.logDebug("Proximity Manager ready");

                // Scanning starts here only when Bluetooth is on and the app is not in the
                // foreground; otherwise startScanning or ensureScanning must start it.
                final boolean inBackground = !AppForegroundHelper.INSTANCE.isForeground();
                if (bluetoothStatus.isEnabled() && inBackground) {
                    restartScanning();
                }
            }
        });
    }

    public void connectClosestBeacon() {
        if (closestBeacon == null) {
            logger.logDebug("No closest beacon - did we not cancel the notification?");
            return;
        }
        // Resolves the remembered beacon's key and connects through its BLE name. An empty lookup
        // or an error is ignored, and connectToBeacon's own guards still apply.
        keyRepository.findFromBeacon(closestBeacon.getMajor(), closestBeacon.getMinor())
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainThreadScheduler())
                .subscribe(new DisposableMaybeObserver<Key>() {
                    @Override
                    public void onSuccess(Key beacon) {
                        connectToBeacon(beacon.getBleName());
                    }

                    @Override public void onComplete(){}
                    @Override public void onError(Throwable e){}
                });
    }

    public void notifyClosestBeacon(boolean isFocused) {
        // With focus and a remembered beacon, the key's name is reported as found, and a lookup
        // miss or error reports nothing. Without focus or without a beacon, onBeaconLost is sent
        // at once.
        if (isFocused && closestBeacon != null) {
            keyRepository.findFromBeacon(closestBeacon.getMajor(), closestBeacon.getMinor())
                    .subscribeOn(schedulers.getIoScheduler())
                    .observeOn(schedulers.getMainThreadScheduler())
                    .subscribe(new DisposableMaybeObserver<Key>() {
                        @Override
                        public void onSuccess(Key beacon) {
                            listener.onBeaconFound(beacon.getName());
                        }

                        @Override public void onComplete(){}
                        @Override public void onError(Throwable e){}
                    });
        }
        else {
            listener.onBeaconLost();
        }
    }
}
