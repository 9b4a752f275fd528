/*
 * Supplies PermissionHelper through AppModule.providePermissionHelper, handing it the Application
 * that get() resolves on each call. The module stays fixed for the factory's lifetime. Nothing is
 * cached, so every get() calls the module again.
 */
package co.ixnovik.ixnovik.core.di;

import android.app.Application;

import co.ixnovik.ixnovik.core.platform.PermissionHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlatformServiceFactory implements Factory<PermissionHelper> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public PlatformServiceFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PlatformServiceFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new PlatformServiceFactory(module, applicationProvider);
  }

  /**
   * Shared by get() and direct callers; a null result throws NullPointerException instead of
   * returning null.
   */
  public static PermissionHelper providePermissionHelper(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providePermissionHelper(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PermissionHelper get() {
    return providePermissionHelper(module, applicationProvider.get());
  }
}
