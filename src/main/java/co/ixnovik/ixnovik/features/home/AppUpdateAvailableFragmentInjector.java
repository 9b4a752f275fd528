package co.ixnovik.ixnovik.features.home;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.EventLogger;

/**
 * Writes fields directly; the EventLogger goes into analytics and the factory goes into
 * viewModelFactory.
 */
public final class AppUpdateAvailableFragmentInjector {
  public static void injectRouter(AppUpdateAvailableFragment instance, EventLogger analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(AppUpdateAvailableFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
