/*
 * Injector type for RefreshConsumablesJob; its Builder is the AndroidInjector.Factory that creates
 * it.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.services.RefreshConsumablesJob;
import dagger.android.AndroidInjector;

public interface RefreshConsumablesJobSubcomponent extends AndroidInjector<RefreshConsumablesJob> {
  public interface Builder extends AndroidInjector.Factory<RefreshConsumablesJob> {
  }
}
