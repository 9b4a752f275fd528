/*
 * Dagger subcomponent that performs member injection into an NfcService instance and is built
 * through the nested Factory.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.nfc.NfcService;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface NfcServiceSubcomponent extends AndroidInjector<NfcService> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NfcService> {
    }
}
