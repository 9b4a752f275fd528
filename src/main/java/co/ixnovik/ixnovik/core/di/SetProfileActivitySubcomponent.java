/*
 * Injector type for SetProfileActivity; its Builder is the AndroidInjector.Factory that creates
 * it.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.setprofile.SetProfileActivity;
import dagger.android.AndroidInjector;

public interface SetProfileActivitySubcomponent extends AndroidInjector<SetProfileActivity> {
  public interface Builder extends AndroidInjector.Factory<SetProfileActivity> {
  }
}
