package co.ixnovik.ixnovik.services;

import app.domain.interactor.RefreshConsumables;
import app.keychain.SchedulerProvider;

public final class RefreshConsumablesJobMembersInjector {

  /**
   * Stores a RefreshConsumables instance in the scheduler field without a null check.
   */
  public static void injectScheduler(RefreshConsumablesJob instance,
      RefreshConsumables scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectPreferenceStore(RefreshConsumablesJob instance,
      SchedulerProvider preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
