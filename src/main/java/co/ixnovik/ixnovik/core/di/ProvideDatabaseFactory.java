/*
 * Dagger factory that supplies an EventLogDao by passing the current Application to
 * DataModule.provideEventLogDao. The constructor, or create, captures the module and an
 * Application provider. Each get call resolves the provider again and calls the module method
 * again, and this class caches nothing between calls. The static provideEventLogDao lets a caller
 * make the checked module call without building a factory.
 */
package co.ixnovik.ixnovik.core.di;

import android.app.Application;

import app.data.eventlogs.EventLogDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideDatabaseFactory implements Factory<EventLogDao> {
  private final DataModule appModule;

  private final Provider<Application> applicationProvider;

  public ProvideDatabaseFactory(DataModule appModule, Provider<Application> applicationProvider) {
    this.appModule = appModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EventLogDao get() {
    return provideEventLogDao(appModule, applicationProvider.get());
  }

  public static ProvideDatabaseFactory create(DataModule appModule,
      Provider<Application> applicationProvider) {
    return new ProvideDatabaseFactory(appModule, applicationProvider);
  }

  // Delegates to DataModule.provideEventLogDao. A null EventLogDao throws NullPointerException here
  // instead of reaching an injection site.
  public static EventLogDao provideEventLogDao(DataModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideEventLogDao(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
