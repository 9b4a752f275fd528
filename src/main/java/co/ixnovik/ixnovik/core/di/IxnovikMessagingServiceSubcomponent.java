package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.core.IxnovikFirebaseMessagingService;
import dagger.android.AndroidInjector;

/**
 * Injects members into IxnovikFirebaseMessagingService; Builder creates the injector for each
 * service.
 */
public interface IxnovikMessagingServiceSubcomponent extends AndroidInjector<IxnovikFirebaseMessagingService> {
  public interface Builder extends AndroidInjector.Factory<IxnovikFirebaseMessagingService> {
  }
}
