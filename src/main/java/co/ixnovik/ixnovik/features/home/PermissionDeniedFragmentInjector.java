/*
 * Assigns PermissionDeniedFragment's analytics, permissionHelper and viewModelFactory fields
 * directly, one static method per field, storing each value as given, null included.
 */
package co.ixnovik.ixnovik.features.home;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.EventLogger;

import co.ixnovik.ixnovik.core.platform.PermissionHelper;

public final class PermissionDeniedFragmentInjector {
  /**
   * The EventLogger lands in the field analytics.
   */
  public static void injectRouter(PermissionDeniedFragment instance, EventLogger analytics) {
    instance.analytics = analytics;
  }

  /**
   * The PermissionHelper is stored in permissionHelper; the field is assigned from this class, so
   * it cannot be private.
   */
  public static void injectPlatformState(PermissionDeniedFragment instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectViewModelFactory(PermissionDeniedFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
