/*
 * Declares an injector type for SupportFragment, whose Factory produces one injector for each
 * fragment instance.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.home.SupportFragment;
import dagger.android.AndroidInjector;

public interface SupportFragmentSubcomponent extends AndroidInjector<SupportFragment> {
  interface Factory extends AndroidInjector.Factory<SupportFragment> {
  }
}
