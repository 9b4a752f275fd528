/*
 * Declares an injector type for AppUpdatedReceiver, whose Factory creates one injector for each
 * receiver instance it is given.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.receiver.AppUpdatedReceiver;
import dagger.android.AndroidInjector;

public interface AppUpdatedReceiverSubcomponent extends AndroidInjector<AppUpdatedReceiver> {
  interface Factory extends AndroidInjector.Factory<AppUpdatedReceiver> {
  }
}
