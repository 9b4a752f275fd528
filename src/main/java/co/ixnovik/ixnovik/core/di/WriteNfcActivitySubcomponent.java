/*
 * Declares an injector type for WriteNfcActivity, whose Factory produces one injector for each
 * activity instance.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.writenfc.WriteNfcActivity;
import dagger.android.AndroidInjector;

public interface WriteNfcActivitySubcomponent extends AndroidInjector<WriteNfcActivity> {
  interface Factory extends AndroidInjector.Factory<WriteNfcActivity> {
  }
}
