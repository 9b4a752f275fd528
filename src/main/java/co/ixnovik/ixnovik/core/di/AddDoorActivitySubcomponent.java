/*
 * Declares the member injector for AddDoorActivity; its Builder is the AndroidInjector.Factory
 * that creates one.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.installer.AddDoorActivity;
import dagger.android.AndroidInjector;

public interface AddDoorActivitySubcomponent extends AndroidInjector<AddDoorActivity> {
  public interface Builder extends AndroidInjector.Factory<AddDoorActivity> {
  }
}
