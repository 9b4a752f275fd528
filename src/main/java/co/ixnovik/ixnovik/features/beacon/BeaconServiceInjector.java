/*
 * Static setters assign BeaconService fields directly, one field per method, for injection code in
 * the same package.
 */
package co.ixnovik.ixnovik.features.beacon;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Vibrator;

import app.domain.interactor.LogoutEvents;
import app.logging.Logger;

import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.core.platform.PermissionHelper;

/**
 * Field-injection helpers, each setting one BeaconService field from the same package. Method
 * names do not always match the field they set: injectScanner sets logger, injectBeaconRepository
 * sets logoutEvents, and injectBluetoothStatus sets bluetoothController.
 */
public final class BeaconServiceInjector {
    /**
     * Stores the controller in the field bluetoothController; nothing is checked or copied.
     */
    public static void injectBluetoothStatus(BeaconService target, BluetoothController bluetoothController) {
        target.bluetoothController = bluetoothController;
    }

    public static void injectHandler(BeaconService target, Handler handler) {
        target.handler = handler;
    }

    public static void injectScanner(BeaconService target, Logger logger) {
        target.logger = logger;
    }

    public static void injectBeaconRepository(BeaconService target, LogoutEvents logoutEvents) {
        target.logoutEvents = logoutEvents;
    }

    public static void injectNotificationManager(BeaconService target, NotificationManager notificationManager) {
        target.notificationManager = notificationManager;
    }

    /**
     * Stores the PermissionHelper in the field named permissionChecker.
     */
    public static void injectPlatformHelper(BeaconService target, PermissionHelper permissionChecker) {
        target.permissionChecker = permissionChecker;
    }

    /**
     * Stores the argument as given, with no null check, replacing any manager already set.
     */
    public static void injectBeaconManager(BeaconService target, BeaconManager beaconManager) {
        target.beaconManager = beaconManager;
    }

    public static void injectPreferences(BeaconService target, SharedPreferences preferences) {
        target.preferences = preferences;
    }

    /**
     * Like the others, it only assigns the field and can be called again to replace it.
     */
    public static void injectVibrator(BeaconService target, Vibrator vibrator) {
        target.vibrator = vibrator;
    }
}
