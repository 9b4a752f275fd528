package co.ixnovik.ixnovik.features.home;

import app.lib.core.data.eventlog.EventLogRepository;
import app.keychain.SchedulerProvider;
import app.logging.Logger;

import co.ixnovik.ixnovik.core.platform.PlatformManager;

import j.a.d;

import l.a.a;

/**
 * Builds an EventLogsFlushRequiredViewModel. Note that bleProvider holds EventLogRepository and
 * navigatorProvider holds Logger.
 */
public final class PermissionStateProvider implements d<EventLogsFlushRequiredViewModel> {
  private final a<PlatformManager> platformProvider;

  private final a<EventLogRepository> bleProvider;

  private final a<SchedulerProvider> schedulersProvider;

  private final a<Logger> navigatorProvider;

  public PermissionStateProvider(a<PlatformManager> platformProvider,
      a<EventLogRepository> bleProvider, a<SchedulerProvider> schedulersProvider,
      a<Logger> navigatorProvider) {
    this.platformProvider = platformProvider;
    this.bleProvider = bleProvider;
    this.schedulersProvider = schedulersProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static PermissionStateProvider create(a<PlatformManager> platformProvider,
      a<EventLogRepository> bleProvider, a<SchedulerProvider> schedulersProvider,
      a<Logger> navigatorProvider) {
    return new PermissionStateProvider(platformProvider, bleProvider, schedulersProvider, navigatorProvider);
  }

  /**
   * Arguments go to the constructor by position; keep this order in step with
   * EventLogsFlushRequiredViewModel.
   */
  public static EventLogsFlushRequiredViewModel newInstance(PlatformManager platform,
      EventLogRepository ble, SchedulerProvider schedulers, Logger navigator) {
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
