package co.ixnovik.ixnovik.features.installer;

import co.ixnovik.ixnovik.core.di.ViewModelFactory;

/**
 * This field takes the project's ViewModelFactory type, not ViewModelProvider.Factory, unlike the
 * other injectors.
 */
public final class SignalActivityInjector {
  public static void injectViewModelFactory(SignalActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
