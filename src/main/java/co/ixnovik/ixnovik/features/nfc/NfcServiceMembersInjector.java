/*
 * Static setters that write nine collaborators into an NfcService instance, ranging from Bluetooth
 * control and key storage to the Vibrator and NotificationManager. Each method sets exactly one
 * field and holds no state, so they may run in any order. Calling one again just overwrites its
 * field.
 */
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
 * Writes the service's fields directly, so they must stay visible to this package.
 */
public final class NfcServiceMembersInjector {
  /**
   * Tell these methods apart by the field they set rather than by name. This one sets
   * bluetoothController, injectSettings sets deviceEventRepository, injectReader sets
   * getHardwareMacAddress, injectWorkflow sets keyRepository, injectNavigator sets
   * prerequisiteManager and injectTelemetry sets unlockDoor.
   */
  public static void injectPlatformGateway(
      NfcService instance, BluetoothController bluetoothController) {
    instance.bluetoothController = bluetoothController;
  }

  public static void injectSettings(NfcService instance, DeviceEventRepository deviceEventRepository) {
    instance.deviceEventRepository = deviceEventRepository;
  }

  public static void injectReader(NfcService instance, GetHardwareMacAddress getHardwareMacAddress) {
    instance.getHardwareMacAddress = getHardwareMacAddress;
  }

  public static void injectWorkflow(NfcService instance, KeyRepository keyRepository) {
    instance.keyRepository = keyRepository;
  }

  public static void injectPreferences(NfcService instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectNotificationManager(
      NfcService instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectNavigator(NfcService instance, PrerequisiteManager prerequisiteManager) {
    instance.prerequisiteManager = prerequisiteManager;
  }

  public static void injectTelemetry(NfcService instance, UnlockDoor unlockDoor) {
    instance.unlockDoor = unlockDoor;
  }

  public static void injectVibrator(NfcService instance, Vibrator vibrator) {
    instance.vibrator = vibrator;
  }
}
