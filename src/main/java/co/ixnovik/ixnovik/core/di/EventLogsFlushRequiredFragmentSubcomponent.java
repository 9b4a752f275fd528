/*
 * Injector type for EventLogsFlushRequiredFragment; its nested Builder acts as the
 * AndroidInjector.Factory that produces that injector.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.home.EventLogsFlushRequiredFragment;
import dagger.android.AndroidInjector;

public interface EventLogsFlushRequiredFragmentSubcomponent extends AndroidInjector<EventLogsFlushRequiredFragment> {
  public interface Builder extends AndroidInjector.Factory<EventLogsFlushRequiredFragment> {
  }
}
