/*
 * Assigns PlacesFragment's analytics and viewModelFactory fields directly; injectRouter stores the
 * EventLogger in analytics.
 */
package co.ixnovik.ixnovik.features.home;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.EventLogger;

/**
 * Writes PlacesFragment fields directly; the EventLogger goes into analytics.
 */
public final class PlacesFragmentInjector {
  public static void injectRouter(PlacesFragment instance, EventLogger analytics) {
    instance.analytics = analytics;
  }

  /**
   * Overwrites viewModelFactory unconditionally, so a later call replaces an earlier value.
   */
  public static void injectViewModelFactory(PlacesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
