package co.ixnovik.ixnovik.features.installer;

import androidx.lifecycle.b0;

/**
 * Sets the fragment's viewModelFactory field directly, so that field must stay non-private.
 */
public final class SelectHardwareFragmentInjector {
  public static void injectViewModelFactory(SelectHardwareFragment instance,
      b0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
