package co.ixnovik.ixnovik.features.home;

import app.keychain.SchedulerProvider;

import co.ixnovik.ixnovik.core.LocationSettingsChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LocationStatusViewModel. Note that settingsProvider holds SchedulerProvider, not a
 * settings object.
 */
public final class SessionStateProvider implements Factory<LocationStatusViewModel> {
  private final Provider<LocationSettingsChecker> locationSettingsCheckerProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  public SessionStateProvider(Provider<LocationSettingsChecker> locationSettingsCheckerProvider,
      Provider<SchedulerProvider> settingsProvider) {
    this.locationSettingsCheckerProvider = locationSettingsCheckerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SessionStateProvider create(
      Provider<LocationSettingsChecker> locationSettingsCheckerProvider,
      Provider<SchedulerProvider> settingsProvider) {
    return new SessionStateProvider(locationSettingsCheckerProvider, settingsProvider);
  }

  /**
   * Argument order must match the LocationStatusViewModel constructor.
   */
  public static LocationStatusViewModel newInstance(LocationSettingsChecker locationSettingsChecker,
      SchedulerProvider settings) {
    return new LocationStatusViewModel(locationSettingsChecker, settings);
  }

  /**
   * Each call reads both fields and returns a new LocationStatusViewModel.
   */
  @Override
  public LocationStatusViewModel get() {
    return newInstance(locationSettingsCheckerProvider.get(), settingsProvider.get());
  }
}
