/*
 * Assigns three dependencies straight into LocationServicesDisabledFragment fields: the
 * EventLogger into analytics, the Logger into logger and the ViewModelProvider.Factory into
 * viewModelFactory.
 */
package co.ixnovik.ixnovik.features.home;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.EventLogger;
import app.logging.Logger;

public final class LocationServicesDisabledFragmentInjector {
  /**
   * Each method overwrites its field unconditionally, so calling one twice keeps the last value.
   */
  public static void injectRouter(LocationServicesDisabledFragment instance, EventLogger analytics) {
    instance.analytics = analytics;
  }

  public static void injectNavigator(LocationServicesDisabledFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectViewModelFactory(LocationServicesDisabledFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
