/*
 * Assigns the view model factory to a SelectHardwareFragment's field directly during member
 * injection.
 */
package co.ixnovik.ixnovik.features.installer;

import androidx.lifecycle.ViewModelProvider;

public final class SelectHardwareFragmentInjector {
  public static void injectViewModelFactory(SelectHardwareFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
