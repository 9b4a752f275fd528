/*
 * Injector type for SupportActivity; Builder is the AndroidInjector.Factory that creates it.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.support.SupportActivity;
import dagger.android.AndroidInjector;

public interface SupportActivitySubcomponent extends AndroidInjector<SupportActivity> {
  public interface Builder extends AndroidInjector.Factory<SupportActivity> {
  }
}
