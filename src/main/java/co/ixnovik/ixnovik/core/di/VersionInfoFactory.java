/*
 * Produces KeychainStore objects. get() resolves the Application and calls the static
 * provideKeychainDao, which invokes the module method and refuses a null result. No value is
 * cached, so the module is consulted on every call.
 */
package co.ixnovik.ixnovik.core.di;

import android.app.Application;

import app.keychain.data.KeychainStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies KeychainStore through DataModule.provideKeychainDao; the module is fixed at
 * construction, the Application resolved per get().
 */
public final class VersionInfoFactory implements Factory<KeychainStore> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public VersionInfoFactory(DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static VersionInfoFactory create(DataModule module,
      Provider<Application> applicationProvider) {
    return new VersionInfoFactory(module, applicationProvider);
  }

  /**
   * Callable with a module and an Application already in hand; a null from provideKeychainDao
   * throws NullPointerException carrying the message below.
   */
  public static KeychainStore provideKeychainDao(DataModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideKeychainDao(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public KeychainStore get() {
    return provideKeychainDao(module, applicationProvider.get());
  }
}
