/*
 * Supplies DeviceInfo built by AppModule.provideDeviceInformation from a SharedPreferences
 * instance. Unlike the Application-based factories, its input is a SharedPreferences provider,
 * which is resolved on each get() and passed straight to the module.
 */
package co.ixnovik.ixnovik.core.di;

import android.content.SharedPreferences;

import co.ixnovik.ixnovik.data.entity.DeviceInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<DeviceInfo> {
  private final AppModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceStoreFactory(AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferenceStoreFactory create(AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceStoreFactory(module, preferencesProvider);
  }

  /**
   * Rejects a null DeviceInfo from the module with NullPointerException, so get() either returns a
   * value or throws.
   */
  public static DeviceInfo provideDeviceInfo(AppModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNull(instance.provideDeviceInformation(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeviceInfo get() {
    return provideDeviceInfo(module, preferencesProvider.get());
  }
}
