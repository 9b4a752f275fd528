/*
 * Declares an injector type for NearbyFragment, with a Factory creating one per fragment instance.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.home.NearbyFragment;
import dagger.android.AndroidInjector;

public interface NearbyFragmentSubcomponent extends AndroidInjector<NearbyFragment> {
  interface Factory extends AndroidInjector.Factory<NearbyFragment> {
  }
}
