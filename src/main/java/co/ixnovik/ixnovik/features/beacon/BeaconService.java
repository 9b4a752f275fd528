/*
 * Runs beacon scanning as a started Android service and turns the scanner's callbacks into system
 * notifications, vibrations and in-app local broadcasts. onStartCommand does the setup once per
 * running period: it checks the API level and permissions, goes foreground on Android O and later,
 * initializes the BeaconManager and registers five receivers. onDestroy undoes this, using the
 * registered flags to unregister only the system receivers that were actually registered. The
 * receivers carry control back in: foreground-scan changes, Bluetooth state, taps on the nearby
 * notice, nearby-notice toggles, and dismissal of the ToS or app-update notices. Notification ids
 * are fixed per purpose: 1 connect status, 2 nearby beacon, 3 scan throttled, 4 ToS, 5 app update,
 * 6 the foreground notice.
 */
package co.ixnovik.ixnovik.features.beacon;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.core.AppForegroundHelper;
import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.core.platform.PermissionHelper;
import co.ixnovik.ixnovik.data.entity.StatusCode;
import co.ixnovik.ixnovik.features.home.MainActivity;

import app.domain.interactor.LogoutEvents;
import app.logging.Logger;

import dagger.android.AndroidInjection;

import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BeaconService extends Service implements BeaconListener {

    /**
     * These patterns alternate off and on durations in milliseconds. {0, 100} buzzes at once for
     * 100 ms, the done pattern buzzes twice with a 100 ms gap, and the error pattern buzzes once
     * for 500 ms. The -1 passed at each call site means no repeat.
     */
    private static final long[] shortVibrationPattern = new long[]{0, 100};
    private static final long[] doneVibrationPattern = new long[]{0, 100, 100, 100};
    private static final long[] errorVibrationPattern = new long[]{0, 500};
    /**
     * Static so isRunning() can report on the service without holding an instance. It is set only
     * after the permission check in onStartCommand passes, and cleared in onDestroy.
     */
    private static boolean running = false;
    @Inject NotificationManager notificationManager;
    @Inject BeaconManager beaconManager;
    @Inject BluetoothController bluetoothController;
    @Inject SharedPreferences preferences;
    @Inject PermissionHelper permissionChecker;
    @Inject Logger logger;
    @Inject LogoutEvents logoutEvents;
    @Inject Vibrator vibrator;
    @Inject Handler handler;
    private BroadcastReceiver foregroundReceiver;
    private BroadcastReceiver openNotificationReceiver;
    private BroadcastReceiver nearbyToggleReceiver;
    private BroadcastReceiver bluetoothReceiver;
    private BroadcastReceiver tosReceiver;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * onDestroy can run after onStartCommand stopped early without registering anything. Calling
     * Context.unregisterReceiver on a receiver that was never registered throws
     * IllegalArgumentException, so these flags guard those calls.
     */
    private boolean openReceiverRegistered = false;
    private boolean bluetoothReceiverRegistered = false;
    private boolean tosReceiverRegistered = false;
    // Set back to true when the terms of service or app update notification is dismissed
    private boolean canNotify = true;

    /**
     * Tapping the notice opens MainActivity on top of its parent stack. Dismissing it sends the
     * AppUpdateNotificationDeleted broadcast, which tosReceiver catches to set canNotify back to
     * true.
     */
    private Notification buildAppUpdateNotification() {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(BeaconService.this);
        stackBuilder.addNextIntentWithParentStack(new Intent(BeaconService.this, MainActivity.class));
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        String notificationDelete = "co.ixnovik.ixnovik.AppUpdateNotificationDeleted";
        Intent intentDelete = new Intent(notificationDelete);
        // setPackage keeps the implicit broadcast inside this app, so it can reach tosReceiver
        // even though that receiver is registered as not exported.
        intentDelete.setPackage(getPackageName());
        // This uses request code 0, as buildTosNotification does. The two PendingIntents stay
        // distinct because their intents carry different actions.
        PendingIntent pendingIntentDelete = PendingIntent.getBroadcast(BeaconService.this, 0, intentDelete, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(BeaconService.this, "ChannelWallReader");
        builder.setGroup("notification_group_beacon");
        builder.setSmallIcon(R.drawable.ic_ixnovik_borderless);
        builder.setContentTitle(getString(R.string.notification_app_update_required_title));
        builder.setStyle(new NotificationCompat.BigTextStyle());
        builder.setDeleteIntent(pendingIntentDelete);
        builder.setAutoCancel(true);
        builder.setContentIntent(resultPendingIntent);
        builder.setContentText(getString(R.string.notification_app_update_required_message));
        return builder.build();
    }

    /**
     * Notice used with startForeground under id 6. It has no tap action and posts to its own
     * ChannelWallReaderRunning channel.
     */
    private Notification buildWallReaderRunningNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(BeaconService.this, "ChannelWallReaderRunning");
        builder.setSmallIcon(R.drawable.ic_ixnovik_borderless);
        builder.setStyle(new NotificationCompat.BigTextStyle());
        builder.setContentTitle(getString(R.string.notification_wall_reader_enabled_title));
        builder.setContentText(getString(R.string.notification_wall_reader_enabled_message));
        return builder.build();
    }

    /**
     * A tap sends a broadcast to openNotificationReceiver instead of opening an activity, and that
     * receiver asks the manager to connect to the closest beacon. With request code 1 and
     * FLAG_UPDATE_CURRENT, repeated notices reuse one PendingIntent.
     */
    private Notification buildNearbyNotification(String displayName) {
        Intent intent = new Intent("co.ixnovik.ixnovik.NotificationOpenAction");
        intent.setPackage(getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(BeaconService.this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(BeaconService.this, "ChannelWallReader");
        builder.setGroup("notification_group_beacon");
        builder.setSmallIcon(R.drawable.ic_ixnovik_borderless);
        builder.setContentTitle(String.format(getString(R.string.notification_nearby_title), displayName));
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setContentIntent(pendingIntent);
        builder.setContentText(getString(R.string.notification_nearby_message));
        return builder.build();
    }

    /**
     * Shared builder for the connect-progress and connect-result notices. A tap opens MainActivity
     * and auto-cancel then removes the notice.
     */
    private Notification buildNotification(String title, String body) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(BeaconService.this);
        stackBuilder.addNextIntentWithParentStack(new Intent(BeaconService.this, MainActivity.class));
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(BeaconService.this, "ChannelWallReader");
        builder.setGroup("notification_group_beacon");
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.ic_ixnovik_borderless);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setContentIntent(resultPendingIntent);
        return builder.build();
    }

    /**
     * Works like buildAppUpdateNotification, except that dismissing the notice sends
     * TosNotificationDeletedAction, which goes to the same tosReceiver.
     */
    private Notification buildTosNotification(){
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(BeaconService.this);
        stackBuilder.addNextIntentWithParentStack(new Intent(BeaconService.this, MainActivity.class));
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        String notificationDelete = "co.ixnovik.ixnovik.TosNotificationDeletedAction";
        Intent intentDelete = new Intent(notificationDelete);
        intentDelete.setPackage(getPackageName());
        PendingIntent pendingIntentDelete = PendingIntent.getBroadcast(BeaconService.this, 0, intentDelete, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(BeaconService.this, "ChannelWallReader");
        builder.setGroup("notification_group_beacon");
        builder.setSmallIcon(R.drawable.ic_ixnovik_borderless);
        builder.setContentTitle(getString(R.string.tos_beacon_notification_title));
        builder.setStyle(new NotificationCompat.BigTextStyle());
        builder.setDeleteIntent(pendingIntentDelete);
        builder.setAutoCancel(true);
        builder.setContentIntent(resultPendingIntent);
        builder.setContentText(getString(R.string.tos_beacon_notification_message));
        return builder.build();
    }

    /**
     * foregroundReceiver listens through LocalBroadcastManager, so this intent needs no package or
     * component. A missing extra is read as false.
     */
    public static Intent createForegroundIntent(boolean isScanning) {
        return new Intent("ForegroundOpenAction").putExtra("is_scanning", isScanning);
    }

    public static Intent createStartIntent(Context context) {
        return new Intent(context, BeaconService.class);
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * From Android 13 on, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
     * Earlier versions take no flag.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * All notices are cleared first. stopSelf then leads to onDestroy, which does the rest of the
     * teardown.
     */
    private void handleSignOut() {
        logger.logDebug("Received sign out notice, shutting down");

        notificationManager.cancelAll();
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only, so clients cannot bind to it.
        return null;
    }

    /**
     * Meant for LocalBroadcastManager, where nearbyToggleReceiver is registered. The receiver
     * reads false if the extra is missing.
     */
    public static Intent createNearbyToggleIntent(boolean newState) {
        Intent intent = new Intent("co.ixnovik.ixnovik.NearbyNotificationToggleAction");
        intent.putExtra("nearby_notification_state", newState);
        return intent;
    }

    /**
     * Asks BluetoothController to toggle the adapter. The callback passed in does nothing once the
     * toggle finishes.
     */
    @Override public void onResetRequired() {
        bluetoothController.toggle(new Function0<Unit>() {
            @Override public Unit invoke() {
                return null;
            }
        });
    }

    /**
     * The local broadcast lets in-app screens follow the connection. The notice goes to id 1, so
     * the later result replaces it, and cancelling id 2 removes the nearby notice once a
     * connection starts.
     */
    @Override public void onConnecting(String displayName) {
        Bundle bundle = new Bundle();
        bundle.putString("DISPLAY_NAME", displayName);

        Intent intent = new Intent("ConnectInitiatedAction");
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(BeaconService.this).sendBroadcast(intent);

        vibrator.vibrate(shortVibrationPattern, -1);
        Notification n = buildNotification(
                String.format(getString(R.string.notification_tag_open_initiated_title), displayName),
                getString(R.string.notification_tag_open_initiated_message)
        );
        notificationManager.notify(1, n);
        notificationManager.cancel(2);
    }

    /**
     * Uses its own id 3, so it neither replaces nor is replaced by a connect notice on id 1.
     */
    @Override public void onScanThrottled() {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(BeaconService.this);
        stackBuilder.addNextIntentWithParentStack(new Intent(BeaconService.this, MainActivity.class));
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(BeaconService.this, "ChannelWallReader");
        mBuilder.setAutoCancel(true);
        mBuilder.setSmallIcon(R.drawable.ic_ixnovik_borderless);
        mBuilder.setGroup("notification_group_beacon");
        mBuilder.setContentTitle(getString(R.string.notification_frequent_scan_error_title));
        mBuilder.setContentText(getString(R.string.notification_frequent_scan_error_message));
        mBuilder.setContentIntent(resultPendingIntent);
        Notification n = mBuilder.build();

        notificationManager.notify(3, n);
    }

    /**
     * statusCode must not be null, because name() is called on it. Receivers of
     * ConnectCompleteAction get the enum name as a string.
     */
    @Override public void onConnectResult(StatusCode statusCode, String displayName) {
        logger.logDebug("Beacon connect status: " + statusCode);

        Bundle bundle = new Bundle();
        bundle.putString("status_code", statusCode.name());
        bundle.putString("unlockable_display_name", displayName);

        Intent intent = new Intent("ConnectCompleteAction");
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(BeaconService.this).sendBroadcast(intent);

        String title, body;
        if (statusCode == StatusCode.OK) {
            title = String.format(getString(R.string.notification_tag_open_done_title), displayName);
            body = getString(R.string.notification_tag_open_done_message);
            vibrator.vibrate(doneVibrationPattern, -1);
            // On success the notice posted below at id 1 is cancelled 3000 ms later through the
            // injected Handler. Error notices stay until the user taps or clears them.
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    notificationManager.cancel(1);
                }
            }, 3000);
        } else if (statusCode == StatusCode.SECURITY_TIME_EXPIRED) {
            // This branch alone formats with Locale.ENGLISH; the other titles use the default
            // locale.
            title = String.format(
                    Locale.ENGLISH,
                    getString(R.string.notification_tag_open_security_time_title),
                    displayName
            );
            body = getString(R.string.notification_tag_open_security_time_message);
            vibrator.vibrate(errorVibrationPattern, -1);
        } else {
            title = String.format(getString(R.string.notification_tag_open_error_title), displayName);
            body = getString(R.string.notification_tag_open_error_message);
            vibrator.vibrate(errorVibrationPattern, -1);
        }
        Notification n = buildNotification(title, body);
        notificationManager.notify(1, n);
        notificationManager.cancel(2);
    }

    @Override public void onAppUpdateRequired() {
        // ToS and app-update notices share canNotify. Once either is posted, both stay suppressed
        // until tosReceiver sees either one dismissed.
        if(canNotify) {
            canNotify = false;
            vibrator.vibrate(errorVibrationPattern, -1);
            notificationManager.notify(5, buildAppUpdateNotification());
        }
    }

    @Override public void onTosPending() {
        if(canNotify) {
            canNotify = false;
            vibrator.vibrate(errorVibrationPattern, -1);
            notificationManager.notify(4, buildTosNotification());
        }
    }

    @Override public void onBeaconLost() {
        // Called when the beacon is out of range, so the nearby notice at id 2 is removed.
        notificationManager.cancel(2);
    }

    @Override public void onBeaconFound(String displayName) {
        // Shows only when the user preference is true, which defaults to false. Posting again to
        // id 2 replaces the earlier nearby notice, so at most one is shown.
        if (preferences.getBoolean("pref_show_nearby_beacon", false)) {
            notificationManager.notify(2, buildNearbyNotification(displayName));
        }
    }

    @Override public void onCreate() {
        super.onCreate();
        // Injection has to come first, because every receiver below uses injected fields. The
        // receivers are only created here; onStartCommand registers them.
        AndroidInjection.inject(BeaconService.this);

        foregroundReceiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                boolean isScanning = intent.getBooleanExtra("is_scanning", false);
                logger.logDebug("Foreground scan changed [is_scanning=" + isScanning + "]");
                // When the extra is true, the foreground notice is removed along with the
                // scanner's work. When it is false, scanning resumes only while
                // AppForegroundHelper reports the app as not in the foreground.
                if (isScanning) {
                    stopForeground(true);
                    beaconManager.stopAndClear();
                } else if (!AppForegroundHelper.INSTANCE.isForeground()) {
                    beaconManager.ensureScanning();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForeground(6, buildWallReaderRunningNotification());
                    }
                }
            }
        };

        bluetoothReceiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // A missing extra falls back to ERROR, which matches neither branch.
                    // TURNING_OFF suspends scanning and drops the nearby notice early, and
                    // STATE_ON starts scanning again.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                        logger.logDebug("BLE STATE TURNING OFF - Stop scanning");
                        beaconManager.suspendScanning();
                        notificationManager.cancel(2);
                    } else if (state == BluetoothAdapter.STATE_ON) {
                        logger.logDebug("BLE STATE ON - Start scanning");
                        beaconManager.startScanning();
                    }
                }
            }
        };

        openNotificationReceiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                beaconManager.connectClosestBeacon();
            }
        };

        nearbyToggleReceiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                boolean newState = intent.getBooleanExtra("nearby_notification_state", false);
                beaconManager.notifyClosestBeacon(newState);
            }
        };

        tosReceiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                canNotify = true;
            }
        };

        // take(1) reacts to the first logout event only. The subscription is kept in disposables
        // so onDestroy can dispose it.
        disposables.add(logoutEvents.getRxEvents().take(1L).subscribe(event -> handleSignOut()));
    }

    @Override public void onDestroy() {
        logger.logDebug("Destroying service");

        disposables.dispose();
        // The local receivers are unregistered without a flag check, unlike the system receivers
        // below.
        LocalBroadcastManager.getInstance(BeaconService.this).unregisterReceiver(foregroundReceiver);
        LocalBroadcastManager.getInstance(BeaconService.this).unregisterReceiver(nearbyToggleReceiver);
        if (openReceiverRegistered) {
            unregisterReceiver(openNotificationReceiver);
        }
        if (bluetoothReceiverRegistered) {
            unregisterReceiver(bluetoothReceiver);
        }
        if (tosReceiverRegistered) {
            unregisterReceiver(tosReceiver);
        }

        beaconManager.shutdown();
        // The manager is shut down and then released, so this instance does not use it again.
        beaconManager = null;

        notificationManager.cancelAll();

        // Clearing running lets a later start repeat the full setup.
        running = false;
        super.onDestroy();
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start skips setup, so initialize and the receiver registration happen once
        // per running period.
        if (running) {
            logger.logDebug("Service is running");
            return START_STICKY;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !permissionChecker.hasPermissions()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // From Android O on, the service goes foreground with notice id 6 before any scanning work
        // starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(6, buildWallReaderRunningNotification());
        }
        running = true;
        logger.logDebug("Starting service");

        // The receivers registered next call into beaconManager, so it is initialized before they
        // can fire.
        beaconManager.initialize();

        LocalBroadcastManager.getInstance(BeaconService.this).registerReceiver(foregroundReceiver, new IntentFilter("ForegroundOpenAction"));
        LocalBroadcastManager.getInstance(BeaconService.this).registerReceiver(nearbyToggleReceiver, new IntentFilter("co.ixnovik.ixnovik.NearbyNotificationToggleAction"));
        registerAppReceiver(openNotificationReceiver, new IntentFilter("co.ixnovik.ixnovik.NotificationOpenAction"));
        openReceiverRegistered = true;

        // BluetoothAdapter.ACTION_STATE_CHANGED is a system broadcast, so this receiver is
        // registered directly rather than through registerAppReceiver.
        registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        bluetoothReceiverRegistered = true;

        // One filter covers both delete actions, so dismissing either notice resets canNotify.
        IntentFilter tosFilter = new IntentFilter("co.ixnovik.ixnovik.TosNotificationDeletedAction");
        tosFilter.addAction("co.ixnovik.ixnovik.AppUpdateNotificationDeleted");
        registerAppReceiver(tosReceiver, tosFilter);
        tosReceiverRegistered = true;

        return START_STICKY;
    }
}
