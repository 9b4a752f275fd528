/*
 * Assigns UnlockConfigActivity's analytics and viewModelFactory fields directly; injectRouter
 * stores the EventLogger in analytics, and neither method checks for null.
 */
package co.ixnovik.ixnovik.features.home;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.EventLogger;

public final class UnlockConfigActivityInjector {
  public static void injectRouter(UnlockConfigActivity instance, EventLogger analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(UnlockConfigActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
