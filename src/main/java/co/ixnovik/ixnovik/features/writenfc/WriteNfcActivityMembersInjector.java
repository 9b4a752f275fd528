package co.ixnovik.ixnovik.features.writenfc;

import androidx.lifecycle.b0;

public final class WriteNfcActivityMembersInjector {
  /**
   * Overwrites viewModelFactory on the given activity without a null check.
   */
  public static void injectViewModelFactory(WriteNfcActivity instance,
      b0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
