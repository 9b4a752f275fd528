/*
 * Produces TimeInstructionDao values. get() resolves the Application, then calls the static
 * provideTimeInstructionDao, which delegates to the module and throws NullPointerException if the
 * module returns null. The module method is called again on every get().
 */
package co.ixnovik.ixnovik.core.di;

import android.app.Application;

import app.schedule.data.TimeInstructionDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TimeInstructionDao through DataModule.provideTimeInstructionDao; the module is fixed, while the
 * Application is read per get().
 */
public final class DeviceStateFactory implements Factory<TimeInstructionDao> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public DeviceStateFactory(DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static DeviceStateFactory create(DataModule module,
      Provider<Application> applicationProvider) {
    return new DeviceStateFactory(module, applicationProvider);
  }

  /**
   * Usable directly with a module and an Application in hand, skipping the provider; the same null
   * check applies.
   */
  public static TimeInstructionDao provideTimeInstructionDao(DataModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideTimeInstructionDao(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TimeInstructionDao get() {
    return provideTimeInstructionDao(module, applicationProvider.get());
  }
}
