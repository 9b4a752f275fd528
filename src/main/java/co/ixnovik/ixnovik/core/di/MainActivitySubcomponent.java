/*
 * Declares an injector type for MainActivity, with a Factory creating one per activity instance.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.home.MainActivity;
import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
  interface Factory extends AndroidInjector.Factory<MainActivity> {}
}
