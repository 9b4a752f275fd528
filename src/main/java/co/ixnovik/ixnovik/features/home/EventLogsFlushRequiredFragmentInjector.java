/*
 * Assigns the given ViewModelProvider.Factory straight into EventLogsFlushRequiredFragment's
 * viewModelFactory field, storing a null exactly as given.
 */
package co.ixnovik.ixnovik.features.home;

import androidx.lifecycle.ViewModelProvider;

public final class EventLogsFlushRequiredFragmentInjector {
  public static void injectViewModelFactory(EventLogsFlushRequiredFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
