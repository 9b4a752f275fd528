/*
 * Assigns the ViewModelProvider.Factory to WriteNfcActivity's viewModelFactory field, the only
 * dependency this class sets.
 */
package co.ixnovik.ixnovik.features.writenfc;

import androidx.lifecycle.ViewModelProvider;

public final class WriteNfcActivityMembersInjector {
  public static void injectViewModelFactory(WriteNfcActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
