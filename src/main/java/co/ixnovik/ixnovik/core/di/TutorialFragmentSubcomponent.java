/*
 * Injector type for TutorialFragment; Builder is the AndroidInjector.Factory that creates it.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.tutorial.TutorialFragment;
import dagger.android.AndroidInjector;

public interface TutorialFragmentSubcomponent extends AndroidInjector<TutorialFragment> {
  public interface Builder extends AndroidInjector.Factory<TutorialFragment> {
  }
}
