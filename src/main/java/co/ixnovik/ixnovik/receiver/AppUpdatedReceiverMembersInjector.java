/*
 * Static setters that write dependencies into AppUpdatedReceiver fields. Each writes one field
 * with no null check, and no setter relies on another.
 */
package co.ixnovik.ixnovik.receiver;

import android.content.SharedPreferences;

import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;

import app.data.accesssynchronizer.AccessSynchronizer;
import app.keychain.SchedulerProvider;
import app.logging.Logger;

public final class AppUpdatedReceiverMembersInjector {

  /**
   * Stores the AccessSynchronizer in accessSynchronizer.
   */
  public static void injectRepository(AppUpdatedReceiver instance, AccessSynchronizer accessSynchronizer) {
    instance.accessSynchronizer = accessSynchronizer;
  }

  public static void injectDiagnostics(AppUpdatedReceiver instance, DiagnosticDispatcher diagnostics) {
    instance.diagnostics = diagnostics;
  }

  /**
   * Assigns the Logger to the logger field.
   */
  public static void injectAnalytics(AppUpdatedReceiver instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * Stores the SchedulerProvider in schedulerProvider.
   */
  public static void injectPreferenceStore(AppUpdatedReceiver instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectSharedPreferences(AppUpdatedReceiver instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

}
