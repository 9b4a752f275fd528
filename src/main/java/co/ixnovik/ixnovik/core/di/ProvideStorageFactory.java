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
  private final AppModule2 appModule;

  private final Provider<Application> applicationProvider;

  public ProvideStorageFactory(AppModule2 appModule, Provider<Application> applicationProvider) {
    this.appModule = appModule;
    this.applicationProvider = applicationProvider;
  }

  // The Application comes from its provider on each call. No KeyDao is kept between calls.
  @Override
  public KeyDao get() {
    return provideStorage(appModule, applicationProvider.get());
  }

  public static ProvideStorageFactory create(AppModule2 appModule,
      Provider<Application> applicationProvider) {
    return new ProvideStorageFactory(appModule, applicationProvider);
  }

  // Delegates to AppModule2.provideStorage. A null KeyDao throws NullPointerException instead of
  // being injected.
  public static KeyDao provideStorage(AppModule2 instance, Application application) {
    return Preconditions.checkNotNull(instance.provideStorage(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
