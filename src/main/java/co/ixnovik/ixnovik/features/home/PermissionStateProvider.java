/*
 * Supplies EventLogsFlushRequiredViewModel instances as a Dagger Factory built from Providers for
 * the platform manager, event-log pusher, schedulers and logger. Construction only stores the
 * Providers. get() resolves each one and passes the four results positionally through newInstance
 * to the view model constructor.
 */
package co.ixnovik.ixnovik.features.home;

import app.data.eventlogs.EventLogPusher;
import app.keychain.SchedulerProvider;
import app.logging.Logger;

import co.ixnovik.ixnovik.core.platform.PlatformManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an EventLogsFlushRequiredViewModel.
 */
public final class PermissionStateProvider implements Factory<EventLogsFlushRequiredViewModel> {
  private final Provider<PlatformManager> platformManagerProvider;

  private final Provider<EventLogPusher> eventLogPusherProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * No null checks are made; a null Provider fails only when get() is called.
   */
  public PermissionStateProvider(Provider<PlatformManager> platformManagerProvider,
      Provider<EventLogPusher> eventLogPusherProvider, Provider<SchedulerProvider> schedulersProvider,
      Provider<Logger> loggerProvider) {
    this.platformManagerProvider = platformManagerProvider;
    this.eventLogPusherProvider = eventLogPusherProvider;
    this.schedulersProvider = schedulersProvider;
    this.loggerProvider = loggerProvider;
  }

  public static PermissionStateProvider create(Provider<PlatformManager> platformManagerProvider,
      Provider<EventLogPusher> eventLogPusherProvider, Provider<SchedulerProvider> schedulersProvider,
      Provider<Logger> loggerProvider) {
    return new PermissionStateProvider(platformManagerProvider, eventLogPusherProvider, schedulersProvider, loggerProvider);
  }

  /**
   * Lets callers construct the view model from already-resolved dependencies without going through
   * the Providers.
   */
  public static EventLogsFlushRequiredViewModel newInstance(PlatformManager platformManager,
      EventLogPusher eventLogPusher, SchedulerProvider schedulers, Logger logger) {
    return new EventLogsFlushRequiredViewModel(platformManager, eventLogPusher, schedulers, logger);
  }

  @Override
  public EventLogsFlushRequiredViewModel get() {
    // Resolves the four Providers left to right on every call, so each get() yields a new
    // EventLogsFlushRequiredViewModel; a failure in any Provider stops construction.
    return newInstance(platformManagerProvider.get(), eventLogPusherProvider.get(), schedulersProvider.get(), loggerProvider.get());
  }
}
