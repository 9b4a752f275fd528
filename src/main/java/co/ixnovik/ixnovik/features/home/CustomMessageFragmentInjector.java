/*
 * Assigns the given ViewModelProvider.Factory straight into CustomMessageFragment's
 * viewModelFactory field, storing a null exactly as given.
 */
package co.ixnovik.ixnovik.features.home;

import androidx.lifecycle.ViewModelProvider;

public final class CustomMessageFragmentInjector {
  public static void injectViewModelFactory(CustomMessageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
