/*
 * Fills the fields of an IxnovikFirebaseMessagingService through eight static setters, each taking
 * the service instance and one dependency. Each setter assigns its argument unchanged, with no
 * null check. No setter reads another field, so they can run in any order. A field stays unset
 * until its own setter runs.
 */
package co.ixnovik.ixnovik.core;

import android.app.NotificationManager;

import app.data.accesssynchronizer.AccessSynchronizer;
import app.keychain.SchedulerProvider;
import app.logging.Logger;
import app.session.SessionProvider;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;
import com.google.gson.Gson;

/**
 * Writes IxnovikFirebaseMessagingService fields directly, so they must stay visible to this
 * package and keep their names and types.
 */
public final class FirebaseServiceInjector {
  public static void setMessageHandler(IxnovikFirebaseMessagingService instance,
      AccessSynchronizer accessSynchronizer) {
    instance.accessSynchronizer = accessSynchronizer;
  }

  public static void setDiagnosticDispatcher(IxnovikFirebaseMessagingService instance,
      DiagnosticDispatcher diagnosticDispatcher) {
    instance.diagnosticDispatcher = diagnosticDispatcher;
  }

  public static void setGson(IxnovikFirebaseMessagingService instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Writes the logger field; as elsewhere here, the method name does not name the field it sets.
   */
  public static void setRemoteConfig(IxnovikFirebaseMessagingService instance,
      Logger logger) {
    instance.logger = logger;
  }

  public static void setNotificationManager(IxnovikFirebaseMessagingService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  /**
   * Assigns locationSettingsGate, the same type that ApplicationInjector.setRepository writes into
   * the application.
   */
  public static void setTokenStore(IxnovikFirebaseMessagingService instance,
      LocationSettingsGate locationSettingsGate) {
    instance.locationSettingsGate = locationSettingsGate;
  }

  public static void setMessageStore(IxnovikFirebaseMessagingService instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  /**
   * Writes sessionProvider; a second call replaces the first value.
   */
  public static void setSyncManager(IxnovikFirebaseMessagingService instance,
      SessionProvider sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }
}
