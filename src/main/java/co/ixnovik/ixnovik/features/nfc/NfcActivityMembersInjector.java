/*
 * Static setters that store an AppForegroundHelper, Logger, IntentRouter, NotificationManager and
 * ViewModelProvider.Factory into an NfcActivity's fields. Each writes one field with no check, so
 * a null argument just leaves that field null.
 */
package co.ixnovik.ixnovik.features.nfc;

import android.app.NotificationManager;

import androidx.lifecycle.ViewModelProvider;

import app.logging.Logger;

import co.ixnovik.ixnovik.core.AppForegroundHelper;
import co.ixnovik.ixnovik.navigation.IntentRouter;

public final class NfcActivityMembersInjector {
  /**
   * Go by the parameter type, not the method name, to see what is written: this sets
   * appForegroundHelper, and injectPreferences below sets the logger field.
   */
  public static void injectAnalytics(
      NfcActivity instance, AppForegroundHelper appForegroundHelper) {
    instance.appForegroundHelper = appForegroundHelper;
  }

  public static void injectPreferences(NfcActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectNavigator(NfcActivity instance, IntentRouter navigator) {
    instance.navigator = navigator;
  }

  public static void injectNotificationManager(
      NfcActivity instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectViewModelFactory(NfcActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
