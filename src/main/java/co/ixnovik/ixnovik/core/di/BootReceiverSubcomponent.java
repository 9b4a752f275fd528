/*
 * Declares an injector type for BootReceiver, plus a Factory that creates one for each receiver
 * instance.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.receiver.BootReceiver;
import dagger.android.AndroidInjector;

public interface BootReceiverSubcomponent extends AndroidInjector<BootReceiver> {
  interface Factory extends AndroidInjector.Factory<BootReceiver> {
  }
}
