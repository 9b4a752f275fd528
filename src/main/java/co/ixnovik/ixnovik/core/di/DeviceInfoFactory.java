/*
 * Produces ScheduleDao values for injection. get() passes the fixed DataModule and a freshly
 * resolved Application to the static provideScheduleDao, which calls the module and rejects a null
 * result.
 */
package co.ixnovik.ixnovik.core.di;

import android.app.Application;

import app.schedule.data.ScheduleDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ScheduleDao through DataModule.provideScheduleDao; the Application is fetched only when
 * get() runs, never at construction.
 */
public final class DeviceInfoFactory implements Factory<ScheduleDao> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public DeviceInfoFactory(DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static DeviceInfoFactory create(DataModule module,
      Provider<Application> applicationProvider) {
    return new DeviceInfoFactory(module, applicationProvider);
  }

  /**
   * Static form for callers holding both values; a null from DataModule.provideScheduleDao throws
   * NullPointerException with the message below instead of returning null.
   */
  public static ScheduleDao provideScheduleDao(DataModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideScheduleDao(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ScheduleDao get() {
    return provideScheduleDao(module, applicationProvider.get());
  }
}
