/*
 * Stores the given ViewModelProvider.Factory in a SecurityLevelActivity's viewModelFactory field,
 * with no null check.
 */
package co.ixnovik.ixnovik.features.securitylevel;

import androidx.lifecycle.ViewModelProvider;

public final class SecurityLevelActivityMembersInjector {
  public static void injectViewModelFactory(
      SecurityLevelActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
