/*
 * Provides the AppUpdateSettings that DataModule builds from a KeyValueStore. The store is taken
 * from an injected provider each time get() runs, and the result goes through the null check
 * described below.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.common.AppUpdateSettings;
import co.ixnovik.ixnovik.common.KeyValueStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommonFactory implements Factory<AppUpdateSettings> {
  private final DataModule module;
  /**
   * This provider is read on every get(), so each settings object is built over whatever store it
   * returns at that moment.
   */
  private final Provider<KeyValueStore> provider;

  public CommonFactory(DataModule module, Provider<KeyValueStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * A null result from provideAppUpdateSettings throws NullPointerException.
   */
  public static AppUpdateSettings provideAppUpdateSettings(DataModule instance, KeyValueStore settingsRepository) {
    return Preconditions.checkNotNull(instance.provideAppUpdateSettings(settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonFactory create(DataModule module, Provider<KeyValueStore> provider) {
    return new CommonFactory(module, provider);
  }

  @Override
  public AppUpdateSettings get() {
    // Fetch the store first, then let the module build the settings; nothing is reused from an
    // earlier call.
    return provideAppUpdateSettings(module, provider.get());
  }
}
