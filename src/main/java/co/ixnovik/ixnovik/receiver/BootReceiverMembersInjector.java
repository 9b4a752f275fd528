/*
 * Static setters that write dependencies into BootReceiver fields. Each writes one field with no
 * null check, and no setter relies on another.
 */
package co.ixnovik.ixnovik.receiver;

import android.content.SharedPreferences;

import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;

import app.data.accesssynchronizer.AccessSynchronizer;
import app.keychain.SchedulerProvider;
import app.logging.Logger;

public final class BootReceiverMembersInjector {

  /**
   * Stores the AccessSynchronizer in accessSynchronizer.
   */
  public static void injectRepository(BootReceiver instance, AccessSynchronizer accessSynchronizer) {
    instance.accessSynchronizer = accessSynchronizer;
  }

  public static void injectDiagnostics(BootReceiver instance, DiagnosticDispatcher diagnostics) {
    instance.diagnostics = diagnostics;
  }

  /**
   * Assigns the Logger to the logger field.
   */
  public static void injectAnalytics(BootReceiver instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * Stores the SchedulerProvider in schedulerProvider.
   */
  public static void injectPreferenceStore(BootReceiver instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectSharedPreferences(BootReceiver instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
