package co.ixnovik.ixnovik.features.nfc;

import android.app.NotificationManager;
import android.os.Vibrator;

import app.deviceevent.DeviceEventRepository;
import app.data.key.KeyRepository;
import app.domain.interactor.GetHardwareMacAddress;
import app.domain.interactor.UnlockDoor;
import app.logging.Logger;

import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.features.home.PrerequisiteManager;

/**
 * Writes the service's fields directly, so they must stay visible to this package. The field names
 * do not describe their types: platformGateway holds a BluetoothController, reader a
 * GetHardwareMacAddress, workflow a KeyRepository, telemetry an UnlockDoor and preferences a
 * Logger.
 */
public final class NfcServiceMembersInjector {
  public static void injectPlatformGateway(
      NfcService instance, BluetoothController platformGateway) {
    instance.platformGateway = platformGateway;
  }

  public static void injectSettings(NfcService instance, DeviceEventRepository settings) {
    instance.settings = settings;
  }

  public static void injectReader(NfcService instance, GetHardwareMacAddress reader) {
    instance.reader = reader;
  }

  public static void injectWorkflow(NfcService instance, KeyRepository workflow) {
    instance.workflow = workflow;
  }

  public static void injectPreferences(NfcService instance, Logger preferences) {
    instance.preferences = preferences;
  }

  public static void injectNotificationManager(
      NfcService instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectNavigator(NfcService instance, PrerequisiteManager navigator) {
    instance.navigator = navigator;
  }

  public static void injectTelemetry(NfcService instance, UnlockDoor telemetry) {
    instance.telemetry = telemetry;
  }

  public static void injectVibrator(NfcService instance, Vibrator vibrator) {
    instance.vibrator = vibrator;
  }
}
