/*
 * Injector type for BleDisabledFragment; the nested Builder is the AndroidInjector.Factory that
 * creates it.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.home.BleDisabledFragment;
import dagger.android.AndroidInjector;

public interface BleDisabledFragmentSubcomponent extends AndroidInjector<BleDisabledFragment> {
  public interface Builder extends AndroidInjector.Factory<BleDisabledFragment> {
  }
}
