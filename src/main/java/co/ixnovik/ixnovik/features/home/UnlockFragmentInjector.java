package co.ixnovik.ixnovik.features.home;

import androidx.lifecycle.ViewModelProvider;

import app.logging.Logger;

import dagger.android.DispatchingAndroidInjector;

/**
 * Writes UnlockFragment fields directly; those fields must stay package-visible. The Logger goes
 * into logger, and childInjector receives the DispatchingAndroidInjector.
 */
public final class UnlockFragmentInjector {
  public static void injectChildInjector(UnlockFragment instance,
      DispatchingAndroidInjector<Object> childInjector) {
    instance.dispatchingAndroidInjector = childInjector;
  }

  public static void injectNavigator(UnlockFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectViewModelFactory(UnlockFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
