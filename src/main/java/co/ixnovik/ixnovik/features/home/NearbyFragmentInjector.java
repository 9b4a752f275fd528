package co.ixnovik.ixnovik.features.home;

import android.os.Handler;

import androidx.lifecycle.b0;

/**
 * Writes straight into NearbyFragment fields, so those fields must stay non-private.
 */
public final class NearbyFragmentInjector {
  public static void injectViewModelFactory(NearbyFragment instance,
      b0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectHandler(NearbyFragment instance, Handler handler) {
    instance.handler = handler;
  }
}
