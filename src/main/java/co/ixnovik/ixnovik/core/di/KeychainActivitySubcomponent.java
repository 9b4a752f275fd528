/*
 * Injector type for KeychainActivity; Builder is the AndroidInjector.Factory that creates it.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.keychain.KeychainActivity;
import dagger.android.AndroidInjector;

public interface KeychainActivitySubcomponent extends AndroidInjector<KeychainActivity> {
  public interface Builder extends AndroidInjector.Factory<KeychainActivity> {
  }
}
