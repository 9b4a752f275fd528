/*
 * Supplies LocationStatusViewModel instances as a Dagger Factory from a location-settings checker
 * Provider and a scheduler Provider. Both Providers are stored unresolved. Each get() resolves
 * them, the checker first, and constructs a new view model through newInstance.
 */
package co.ixnovik.ixnovik.features.home;

import app.keychain.SchedulerProvider;

import co.ixnovik.ixnovik.core.LocationSettingsChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LocationStatusViewModel.
 */
public final class SessionStateProvider implements Factory<LocationStatusViewModel> {
  private final Provider<LocationSettingsChecker> locationSettingsCheckerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SessionStateProvider(Provider<LocationSettingsChecker> locationSettingsCheckerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.locationSettingsCheckerProvider = locationSettingsCheckerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static SessionStateProvider create(
      Provider<LocationSettingsChecker> locationSettingsCheckerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SessionStateProvider(locationSettingsCheckerProvider, schedulerProvider);
  }

  /**
   * Builds the view model from already-resolved values, for callers that do not hold Providers.
   */
  public static LocationStatusViewModel newInstance(LocationSettingsChecker locationSettingsChecker,
      SchedulerProvider schedulerProvider) {
    return new LocationStatusViewModel(locationSettingsChecker, schedulerProvider);
  }

  @Override
  public LocationStatusViewModel get() {
    // Each call yields a new LocationStatusViewModel; whether the checker and SchedulerProvider
    // are shared between calls depends on their Providers.
    return newInstance(locationSettingsCheckerProvider.get(), schedulerProvider.get());
  }
}
