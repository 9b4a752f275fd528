/*
 * Declares an injector type for NfcActivity, with a Factory creating one per activity instance.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.nfc.NfcActivity;
import dagger.android.AndroidInjector;

public interface NfcActivitySubcomponent extends AndroidInjector<NfcActivity> {
  interface Factory extends AndroidInjector.Factory<NfcActivity> {
  }
}
