/*
 * Dagger subcomponent that performs member injection into a BeaconService instance and is built
 * through the nested Factory.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.beacon.BeaconService;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BeaconServiceSubcomponent extends AndroidInjector<BeaconService> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BeaconService> {
    }
}
