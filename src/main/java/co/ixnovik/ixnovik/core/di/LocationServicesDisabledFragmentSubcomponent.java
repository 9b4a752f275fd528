/*
 * Declares an injector type for LocationServicesDisabledFragment, with a Factory that creates such
 * an injector for a given fragment instance.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.home.LocationServicesDisabledFragment;
import dagger.android.AndroidInjector;

public interface LocationServicesDisabledFragmentSubcomponent extends AndroidInjector<LocationServicesDisabledFragment> {
  interface Factory extends AndroidInjector.Factory<LocationServicesDisabledFragment> {
  }
}
