/*
 * Injector type for ScenarioService; Builder is the AndroidInjector.Factory that creates it.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.scenario.ScenarioService;
import dagger.android.AndroidInjector;

public interface ScenarioServiceSubcomponent extends AndroidInjector<ScenarioService> {
  public interface Builder extends AndroidInjector.Factory<ScenarioService> {
  }
}
