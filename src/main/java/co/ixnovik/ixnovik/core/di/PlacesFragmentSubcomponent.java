/*
 * Declares an injector type for PlacesFragment, with a Factory creating one per fragment instance.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.home.PlacesFragment;
import dagger.android.AndroidInjector;

public interface PlacesFragmentSubcomponent extends AndroidInjector<PlacesFragment> {
  interface Factory extends AndroidInjector.Factory<PlacesFragment> {
  }
}
