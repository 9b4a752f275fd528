/*
 * Supplies SharedPreferences from DataModule.provideSharedPreferences, given the Application that
 * get() resolves at call time. The module is fixed at construction, and each get() calls it again
 * with no caching here.
 */
package co.ixnovik.ixnovik.core.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public SharedPreferencesFactory(DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static SharedPreferencesFactory create(DataModule module,
      Provider<Application> applicationProvider) {
    return new SharedPreferencesFactory(module, applicationProvider);
  }

  /**
   * Wraps the module call in Preconditions.checkNotNull, so a null SharedPreferences throws
   * NullPointerException instead of reaching callers.
   */
  public static SharedPreferences providePreferences(DataModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(module, applicationProvider.get());
  }
}
