/*
 * Assigns the given EventLogger straight into SupportFragment's analytics field, without checks.
 */
package co.ixnovik.ixnovik.features.home;

import app.analytics.EventLogger;

public final class SupportFragmentInjector {
  public static void injectRouter(SupportFragment instance, EventLogger analytics) {
    instance.analytics = analytics;
  }
}
