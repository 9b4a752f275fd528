/*
 * Declares an injector type for UnlockConfigActivity, whose Factory produces one injector for each
 * activity instance.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.home.UnlockConfigActivity;
import dagger.android.AndroidInjector;

public interface UnlockConfigActivitySubcomponent extends AndroidInjector<UnlockConfigActivity> {
  interface Factory extends AndroidInjector.Factory<UnlockConfigActivity> {
  }
}
