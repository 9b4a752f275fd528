/*
 * Declares an injector type for SelectHardwareFragment, whose Factory creates one injector for
 * each fragment instance passed to create.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.installer.SelectHardwareFragment;
import dagger.android.AndroidInjector;

public interface SelectHardwareFragmentSubcomponent extends AndroidInjector<SelectHardwareFragment> {
  interface Factory extends AndroidInjector.Factory<SelectHardwareFragment> {
  }
}
