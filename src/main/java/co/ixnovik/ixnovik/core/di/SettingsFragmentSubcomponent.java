/*
 * Declares an injector type for SettingsFragment, whose Factory produces one injector for each
 * fragment instance.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.home.SettingsFragment;
import dagger.android.AndroidInjector;

public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
  interface Factory extends AndroidInjector.Factory<SettingsFragment> {
  }
}
