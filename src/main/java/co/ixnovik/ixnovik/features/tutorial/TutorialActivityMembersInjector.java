package co.ixnovik.ixnovik.features.tutorial;

import dagger.android.DispatchingAndroidInjector;

import app.analytics.EventLogger;
import app.store.prefs.TutorialStore;

public final class TutorialActivityMembersInjector {

  /**
   * Despite the parameter name, this sets the analytics field.
   */
  public static void injectNavigator(TutorialActivity instance, EventLogger navigator) {
    instance.analytics = navigator;
  }

  public static void injectFragmentInjector(TutorialActivity instance, DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.dispatchingAndroidInjector = fragmentInjector;
  }

  /**
   * Stores the TutorialStore in tutorialSpotter. No field named viewModelFactory is set.
   */
  public static void injectViewModelFactory(TutorialActivity instance, TutorialStore viewModelFactory) {
    instance.tutorialSpotter = viewModelFactory;
  }
}
