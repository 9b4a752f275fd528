/*
 * Injector type for TosActivity; Builder is the AndroidInjector.Factory creating it.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.tos.TosActivity;
import dagger.android.AndroidInjector;

public interface TosActivitySubcomponent extends AndroidInjector<TosActivity> {
  public interface Builder extends AndroidInjector.Factory<TosActivity> {
  }
}
