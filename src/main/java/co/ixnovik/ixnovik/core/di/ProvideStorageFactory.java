/*
 * Dagger factory that supplies a KeyDao by handing the Application to DataModule.provideKeyDao. It
 * holds the module and an Application provider. Each get first resolves the Application and then
 * calls the module again, so nothing is cached here. The static create and provideKeyDao let
 * callers build the factory or make the checked call directly.
 */
package co.ixnovik.ixnovik.core.di;

import android.app.Application;

import app.data.key.KeyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideStorageFactory implements Factory<KeyDao> {
  private final DataModule appModule;

  private final Provider<Application> applicationProvider;

  public ProvideStorageFactory(DataModule appModule, Provider<Application> applicationProvider) {
    this.appModule = appModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public KeyDao get() {
    return provideKeyDao(appModule, applicationProvider.get());
  }

  public static ProvideStorageFactory create(DataModule appModule,
      Provider<Application> applicationProvider) {
    return new ProvideStorageFactory(appModule, applicationProvider);
  }

  // Delegates to DataModule.provideKeyDao. A null KeyDao throws NullPointerException instead of
  // being injected.
  public static KeyDao provideKeyDao(DataModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideKeyDao(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
