/*
 * Declares the member injector for AppUpdateAvailableFragment, with a Builder serving as its
 * AndroidInjector.Factory.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.home.AppUpdateAvailableFragment;
import dagger.android.AndroidInjector;

public interface AppUpdateAvailableFragmentSubcomponent extends AndroidInjector<AppUpdateAvailableFragment> {
  public interface Builder extends AndroidInjector.Factory<AppUpdateAvailableFragment> {
  }
}
