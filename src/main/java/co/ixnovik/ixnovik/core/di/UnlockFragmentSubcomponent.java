/*
 * Declares an injector type for UnlockFragment, with a Factory creating one per fragment instance.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.home.UnlockFragment;
import dagger.android.AndroidInjector;

public interface UnlockFragmentSubcomponent extends AndroidInjector<UnlockFragment> {
  interface Factory extends AndroidInjector.Factory<UnlockFragment> {

  }
}
