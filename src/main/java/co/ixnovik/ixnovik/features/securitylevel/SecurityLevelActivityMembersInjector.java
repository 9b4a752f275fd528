package co.ixnovik.ixnovik.features.securitylevel;

import androidx.lifecycle.b0;

/**
 * Only the view model factory is set here; a null argument is stored unchanged.
 */
public final class SecurityLevelActivityMembersInjector {
  public static void injectViewModelFactory(
      SecurityLevelActivity instance, b0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
