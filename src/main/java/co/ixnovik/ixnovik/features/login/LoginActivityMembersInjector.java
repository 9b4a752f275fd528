/*
 * Static setters that write an already-built EventLogger, IntentRouter and
 * ViewModelProvider.Factory into a LoginActivity's fields. Each method sets one field and keeps no
 * state, so they can be called in any order.
 */
package co.ixnovik.ixnovik.features.login;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.EventLogger;

import co.ixnovik.ixnovik.navigation.IntentRouter;

public final class LoginActivityMembersInjector {
  public static void injectPresenter(LoginActivity instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectNavigator(LoginActivity instance, IntentRouter navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(LoginActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
