/*
 * Injector type for LoginActivity; Builder is the AndroidInjector.Factory that creates it.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.login.LoginActivity;
import dagger.android.AndroidInjector;

public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
  public interface Builder extends AndroidInjector.Factory<LoginActivity> {
  }
}
