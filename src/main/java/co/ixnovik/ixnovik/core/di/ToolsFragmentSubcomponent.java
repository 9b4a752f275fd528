/*
 * Declares an injector type for ToolsFragment, with a Factory creating one per fragment instance.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.home.ToolsFragment;
import dagger.android.AndroidInjector;

public interface ToolsFragmentSubcomponent extends AndroidInjector<ToolsFragment> {
  interface Factory extends AndroidInjector.Factory<ToolsFragment> {
  }
}
