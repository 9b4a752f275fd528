/*
 * Declares an injector type for TutorialActivity, whose Factory produces one injector for each
 * activity instance.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.tutorial.TutorialActivity;
import dagger.android.AndroidInjector;

public interface TutorialActivitySubcomponent extends AndroidInjector<TutorialActivity>{
  interface Factory extends AndroidInjector.Factory<TutorialActivity> {
  }
}
