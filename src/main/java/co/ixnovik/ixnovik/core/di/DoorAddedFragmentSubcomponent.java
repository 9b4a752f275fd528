/*
 * Declares an injector type for DoorAddedFragment, whose Factory yields one injector for each
 * fragment instance.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.installer.DoorAddedFragment;
import dagger.android.AndroidInjector;

public interface DoorAddedFragmentSubcomponent extends AndroidInjector<DoorAddedFragment> {
  interface Factory extends AndroidInjector.Factory<DoorAddedFragment> {
  }
}
