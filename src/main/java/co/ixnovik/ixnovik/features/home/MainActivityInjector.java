/*
 * Assigns MainActivity's analytics, childInjector, navigator and viewModelFactory fields directly
 * from the given values, one static method per field, without any checks.
 */
package co.ixnovik.ixnovik.features.home;

import dagger.android.DispatchingAndroidInjector;

import app.analytics.EventLogger;

import co.ixnovik.ixnovik.core.di.ViewModelFactory;
import co.ixnovik.ixnovik.navigation.IntentRouter;

/**
 * Writes MainActivity fields directly.
 */
public final class MainActivityInjector {
  public static void injectRouter(MainActivity instance, EventLogger analytics) {
    instance.analytics = analytics;
  }

  /**
   * Stores the DispatchingAndroidInjector<Object> exactly as given in childInjector.
   */
  public static void injectChildInjector(MainActivity instance,
      DispatchingAndroidInjector<Object> childInjector) {
    instance.childInjector = childInjector;
  }

  public static void injectNavigator(MainActivity instance, IntentRouter navigator) {
    instance.navigator = navigator;
  }

  /**
   * injectSession takes the app's own ViewModelFactory type rather than ViewModelProvider.Factory,
   * unlike the fragment injectors in this package.
   */
  public static void injectSession(MainActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
