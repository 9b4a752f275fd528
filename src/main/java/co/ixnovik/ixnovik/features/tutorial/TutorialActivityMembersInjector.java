/*
 * Static setters that write dependencies into TutorialActivity fields, one field per method and
 * with no null checks.
 */
package co.ixnovik.ixnovik.features.tutorial;

import dagger.android.DispatchingAndroidInjector;

import app.analytics.EventLogger;
import app.store.prefs.TutorialStore;

public final class TutorialActivityMembersInjector {

  /**
   * Stores the event logger in the field named analytics.
   */
  public static void injectNavigator(TutorialActivity instance, EventLogger eventLogger) {
    instance.analytics = eventLogger;
  }

  /**
   * Stores the DispatchingAndroidInjector in dispatchingAndroidInjector.
   */
  public static void injectFragmentInjector(TutorialActivity instance, DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.dispatchingAndroidInjector = fragmentInjector;
  }

  /**
   * Stores the TutorialStore in tutorialStore. No field named viewModelFactory is set.
   */
  public static void injectViewModelFactory(TutorialActivity instance, TutorialStore tutorialStore) {
    instance.tutorialStore = tutorialStore;
  }
}
