/*
 * Static setters that assign dependencies straight into a SupportActivity's fields. Each method
 * writes one field and does nothing else, with no null check. No setter depends on another, so the
 * caller chooses the order but must finish before the activity reads the fields.
 */
package co.ixnovik.ixnovik.features.support;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import co.ixnovik.ixnovik.core.platform.PlatformManager;

import app.analytics.EventLogger;
import app.keychain.SchedulerProvider;

public final class SupportActivityMembersInjector {
  /**
   * Writes the event logger into the eventLogger field; no navigator is set here.
   */
  public static void injectNavigator(SupportActivity instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectViewModelFactory(SupportActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSharedPreferences(SupportActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Stores the SchedulerProvider in schedulerProvider, the only field this setter touches.
   */
  public static void injectPreferenceStore(SupportActivity instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectPlatform(SupportActivity instance, PlatformManager platform) {
    instance.platform = platform;
  }
}
