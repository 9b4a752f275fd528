package co.ixnovik.ixnovik.features.setprofile;

import androidx.lifecycle.b0;

import co.ixnovik.ixnovik.navigation.IntentRouter;

/**
 * Writes the navigator and view model factory fields directly, overwriting any earlier value.
 */
public final class SetProfileActivityMembersInjector {
  public static void injectNavigator(SetProfileActivity instance, IntentRouter navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(SetProfileActivity instance, b0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
