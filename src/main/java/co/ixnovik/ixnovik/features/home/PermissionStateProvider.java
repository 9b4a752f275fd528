package co.ixnovik.ixnovik.features.home;

import app.data.eventlogs.EventLogPusher;
import app.keychain.SchedulerProvider;
import app.logging.Logger;

import co.ixnovik.ixnovik.core.platform.PlatformManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an EventLogsFlushRequiredViewModel. Note that bleProvider holds EventLogPusher and
 * navigatorProvider holds Logger.
 */
public final class PermissionStateProvider implements Factory<EventLogsFlushRequiredViewModel> {
  private final Provider<PlatformManager> platformProvider;

  private final Provider<EventLogPusher> bleProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<Logger> navigatorProvider;

  public PermissionStateProvider(Provider<PlatformManager> platformProvider,
      Provider<EventLogPusher> bleProvider, Provider<SchedulerProvider> schedulersProvider,
      Provider<Logger> navigatorProvider) {
    this.platformProvider = platformProvider;
    this.bleProvider = bleProvider;
    this.schedulersProvider = schedulersProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static PermissionStateProvider create(Provider<PlatformManager> platformProvider,
      Provider<EventLogPusher> bleProvider, Provider<SchedulerProvider> schedulersProvider,
      Provider<Logger> navigatorProvider) {
    return new PermissionStateProvider(platformProvider, bleProvider, schedulersProvider, navigatorProvider);
  }

  /**
   * Arguments go to the constructor by position; keep this order in step with
   * EventLogsFlushRequiredViewModel.
   */
  public static EventLogsFlushRequiredViewModel newInstance(PlatformManager platform,
      EventLogPusher ble, SchedulerProvider schedulers, Logger navigator) {
    return new EventLogsFlushRequiredViewModel(platform, ble, schedulers, navigator);
  }

  /**
   * Each call reads all four fields and returns a new view model. A throwing get() stops the later
   * reads.
   */
  @Override
  public EventLogsFlushRequiredViewModel get() {
    return newInstance(platformProvider.get(), bleProvider.get(), schedulersProvider.get(), navigatorProvider.get());
  }
}
