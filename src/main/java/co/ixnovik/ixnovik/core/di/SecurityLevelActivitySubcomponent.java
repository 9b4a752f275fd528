/*
 * Declares an injector type for SecurityLevelActivity, whose Factory creates one injector for each
 * activity instance passed to create.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.securitylevel.SecurityLevelActivity;
import dagger.android.AndroidInjector;

public interface SecurityLevelActivitySubcomponent extends AndroidInjector<SecurityLevelActivity> {
  interface Factory extends AndroidInjector.Factory<SecurityLevelActivity> {
  }
}
