/*
 * Supplies the AppForegroundHelper from AppModule.provideAppForegroundHelper. That method takes no
 * arguments, so get() needs nothing besides the module.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.core.AppForegroundHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreFactory implements Factory<AppForegroundHelper> {
  private final AppModule module;

  public CoreFactory(AppModule module) {
    this.module = module;
  }

  public static AppForegroundHelper provideAppForegroundHelper(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideAppForegroundHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreFactory create(AppModule module) {
    return new CoreFactory(module);
  }

  @Override
  public AppForegroundHelper get() {
    // Each call goes back to the module and nothing is stored here; a null helper throws
    // NullPointerException.
    return provideAppForegroundHelper(module);
  }
}
