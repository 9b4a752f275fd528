/*
 * Assigns injected members straight onto a NearbyFragment, namely its view model factory and its
 * Handler, with one static setter per field.
 */
package co.ixnovik.ixnovik.features.home;

import android.os.Handler;

import androidx.lifecycle.ViewModelProvider;

public final class NearbyFragmentInjector {
  public static void injectViewModelFactory(NearbyFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectHandler(NearbyFragment instance, Handler handler) {
    instance.handler = handler;
  }
}
