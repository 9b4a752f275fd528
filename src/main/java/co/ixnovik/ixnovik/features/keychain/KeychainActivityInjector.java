/*
 * Sets a KeychainActivity's view model factory field to the project's ViewModelFactory during
 * member injection.
 */
package co.ixnovik.ixnovik.features.keychain;

import co.ixnovik.ixnovik.core.di.ViewModelFactory;

public final class KeychainActivityInjector {
  public static void injectViewModelFactory(KeychainActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
