/*
 * Declares an injector type for SignalActivity, with a Factory creating one per activity instance.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.installer.SignalActivity;
import dagger.android.AndroidInjector;

public interface SignalActivitySubcomponent extends AndroidInjector<SignalActivity> {
  interface Factory extends AndroidInjector.Factory<SignalActivity> {}
}
