package co.ixnovik.ixnovik.features.home;

import dagger.android.DispatchingAndroidInjector;

import app.analytics.EventLogger;

import co.ixnovik.ixnovik.core.di.ViewModelFactory;
import co.ixnovik.ixnovik.navigation.IntentRouter;

/**
 * Writes MainActivity fields directly. Note that navigator receives an IntentRouter and session
 * receives a ViewModelFactory.
 */
public final class MainActivityInjector {
  public static void injectRouter(MainActivity instance, EventLogger router) {
    instance.router = router;
  }

  public static void injectChildInjector(MainActivity instance,
      DispatchingAndroidInjector<Object> childInjector) {
    instance.childInjector = childInjector;
  }

  public static void injectNavigator(MainActivity instance, IntentRouter navigator) {
    instance.navigator = navigator;
  }

  public static void injectSession(MainActivity instance, ViewModelFactory session) {
    instance.session = session;
  }
}
