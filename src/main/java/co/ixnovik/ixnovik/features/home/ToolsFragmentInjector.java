/*
 * Assigns the given ViewModelProvider.Factory straight into ToolsFragment's viewModelFactory
 * field, with no null check.
 */
package co.ixnovik.ixnovik.features.home;

import androidx.lifecycle.ViewModelProvider;

public final class ToolsFragmentInjector {
  public static void injectViewModelFactory(ToolsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
