package co.ixnovik.ixnovik.features.home;

import app.keychain.SchedulerProvider;

import co.ixnovik.ixnovik.core.LocationSettingsChecker;

import j.a.d;

import l.a.a;

/**
 * Builds a LocationStatusViewModel. Note that settingsProvider holds SchedulerProvider, not a
 * settings object.
 */
public final class SessionStateProvider implements d<LocationStatusViewModel> {
  private final a<LocationSettingsChecker> locationSettingsCheckerProvider;

  private final a<SchedulerProvider> settingsProvider;

  public SessionStateProvider(a<LocationSettingsChecker> locationSettingsCheckerProvider,
      a<SchedulerProvider> settingsProvider) {
    this.locationSettingsCheckerProvider = locationSettingsCheckerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SessionStateProvider create(
      a<LocationSettingsChecker> locationSettingsCheckerProvider,
      a<SchedulerProvider> settingsProvider) {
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
