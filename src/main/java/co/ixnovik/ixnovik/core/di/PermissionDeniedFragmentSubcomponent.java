/*
 * Declares an injector type for PermissionDeniedFragment, whose Factory creates one injector for
 * each fragment instance it receives.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.home.PermissionDeniedFragment;
import dagger.android.AndroidInjector;

public interface PermissionDeniedFragmentSubcomponent extends AndroidInjector<PermissionDeniedFragment> {
  interface Factory extends AndroidInjector.Factory<PermissionDeniedFragment> {
  }
}
