/*
 * Injector type for RouteActivity; Builder is the AndroidInjector.Factory creating it.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.navigation.RouteActivity;
import dagger.android.AndroidInjector;

public interface RouteActivitySubcomponent extends AndroidInjector<RouteActivity> {
  public interface Builder extends AndroidInjector.Factory<RouteActivity> {
  }
}
