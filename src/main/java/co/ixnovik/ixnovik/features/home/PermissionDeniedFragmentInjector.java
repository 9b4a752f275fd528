package co.ixnovik.ixnovik.features.home;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.EventLogger;

import co.ixnovik.ixnovik.core.platform.PermissionHelper;

/**
 * Writes straight into PermissionDeniedFragment fields, which must stay package-visible. Null is
 * stored unchecked.
 */
public final class PermissionDeniedFragmentInjector {
  /**
   * The EventLogger lands in the field router.
   */
  public static void injectRouter(PermissionDeniedFragment instance, EventLogger router) {
    instance.router = router;
  }

  public static void injectPlatformState(PermissionDeniedFragment instance,
      PermissionHelper platformState) {
    instance.platformState = platformState;
  }

  public static void injectViewModelFactory(PermissionDeniedFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
