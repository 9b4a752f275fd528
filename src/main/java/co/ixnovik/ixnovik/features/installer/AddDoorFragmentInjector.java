/*
 * Sets the view model factory field of an AddDoorFragment by direct assignment during member
 * injection.
 */
package co.ixnovik.ixnovik.features.installer;

import androidx.lifecycle.ViewModelProvider;

public final class AddDoorFragmentInjector {
  public static void injectViewModelFactory(AddDoorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
