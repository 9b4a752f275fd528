package co.ixnovik.ixnovik.core.di;

import android.app.Application;

import app.domain.DomainDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies DomainDao, built from the Application. Every get() reads the Application provider and
 * calls provideDomainDao again.
 */
public final class DeviceStorageFactory implements Factory<DomainDao> {
  private final DataModule module;
  private final Provider<Application> applicationProvider;

  public DeviceStorageFactory(DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static DeviceStorageFactory create(DataModule module, Provider<Application> applicationProvider) {
    return new DeviceStorageFactory(module, applicationProvider);
  }

  /**
   * A null DAO from provideDomainDao throws NullPointerException.
   */
  public static DomainDao provideStorage(DataModule instance, Application context) {
    return Preconditions.checkNotNull(instance.provideDomainDao(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DomainDao get() {
    return provideStorage(module, applicationProvider.get());
  }
}
