/*
 * Declares an injector type for CustomMessageFragment, whose Factory creates one injector for each
 * fragment instance it receives.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.home.CustomMessageFragment;
import dagger.android.AndroidInjector;

public interface CustomMessageFragmentSubcomponent extends AndroidInjector<CustomMessageFragment> {
  interface Factory extends AndroidInjector.Factory<CustomMessageFragment> {
  }
}
