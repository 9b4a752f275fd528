/*
 * Declares an injector type for AddDoorFragment, whose Factory produces one injector for each
 * fragment instance passed to create.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.installer.AddDoorFragment;
import dagger.android.AndroidInjector;

public interface AddDoorFragmentSubcomponent extends AndroidInjector<AddDoorFragment> {
  interface Factory extends AndroidInjector.Factory<AddDoorFragment> {
  }
}
