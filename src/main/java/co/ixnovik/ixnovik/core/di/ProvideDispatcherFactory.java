/*
 * Dagger factory that supplies a ScopeProvider from AppModule.provideScopeProvider(). It keeps
 * only the module instance, calls the module method again on every get, and caches nothing itself.
 * The static provideScopeProvider gives the same checked call to code that already holds the
 * module.
 */
package co.ixnovik.ixnovik.core.di;

import app.core.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideDispatcherFactory implements Factory<ScopeProvider> {
  private final AppModule settingsModule;

  public ProvideDispatcherFactory(AppModule settingsModule) {
    this.settingsModule = settingsModule;
  }

  @Override
  public ScopeProvider get() {
    return provideScopeProvider(settingsModule);
  }

  public static ProvideDispatcherFactory create(AppModule settingsModule) {
    return new ProvideDispatcherFactory(settingsModule);
  }

  // Delegates to AppModule.provideScopeProvider(). A null ScopeProvider throws
  // NullPointerException with the message below instead of being injected.
  public static ScopeProvider provideScopeProvider(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideScopeProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
