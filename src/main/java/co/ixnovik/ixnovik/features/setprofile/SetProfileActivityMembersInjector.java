/*
 * Static setters that write an IntentRouter and a ViewModelProvider.Factory into a
 * SetProfileActivity's navigator and viewModelFactory fields; either one may be called first.
 */
package co.ixnovik.ixnovik.features.setprofile;

import androidx.lifecycle.ViewModelProvider;

import co.ixnovik.ixnovik.navigation.IntentRouter;

public final class SetProfileActivityMembersInjector {
  public static void injectNavigator(SetProfileActivity instance, IntentRouter navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(SetProfileActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
