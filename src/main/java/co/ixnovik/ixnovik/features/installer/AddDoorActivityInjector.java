/*
 * Writes the two injected members of an AddDoorActivity, its view model factory and its
 * DispatchingAndroidInjector, directly into the activity's fields, with one static method per
 * member.
 */
package co.ixnovik.ixnovik.features.installer;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

public final class AddDoorActivityInjector {
  public static void injectViewModelFactory(AddDoorActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAndroidInjector(AddDoorActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
