/*
 * Dagger factory that supplies a BranchHelper from AppModule.provideBranchHelper(). It keeps only
 * the module instance, calls the module again on every get, and caches nothing itself. The static
 * provideBranchHelper makes the same checked call without building a factory.
 */
package co.ixnovik.ixnovik.core.di;

import app.branch.BranchHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideSettingsFactory implements Factory<BranchHelper> {
  private final AppModule settingsModule;

  public ProvideSettingsFactory(AppModule settingsModule) {
    this.settingsModule = settingsModule;
  }

  @Override
  public BranchHelper get() {
    return provideBranchHelper(settingsModule);
  }

  public static ProvideSettingsFactory create(AppModule settingsModule) {
    return new ProvideSettingsFactory(settingsModule);
  }

  // Delegates to AppModule.provideBranchHelper(). A null result throws NullPointerException with this
  // message instead of being injected.
  public static BranchHelper provideBranchHelper(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideBranchHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
