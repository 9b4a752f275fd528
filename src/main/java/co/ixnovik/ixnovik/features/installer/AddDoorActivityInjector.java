package co.ixnovik.ixnovik.features.installer;

import androidx.lifecycle.b0;

import dagger.android.DispatchingAndroidInjector;

/**
 * Assigns AddDoorActivity fields directly, so both must be set before the activity uses them.
 */
public final class AddDoorActivityInjector {
  public static void injectViewModelFactory(AddDoorActivity instance,
      b0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAndroidInjector(AddDoorActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
