package co.ixnovik.ixnovik.services;

import app.domain.interactor.RefreshConsumables;
import app.keychain.SchedulerProvider;

public final class RefreshConsumablesJobMembersInjector {

  /**
   * Stores a RefreshConsumables instance in the refreshConsumables field without a null check.
   */
  public static void injectScheduler(RefreshConsumablesJob instance,
      RefreshConsumables refreshConsumables) {
    instance.refreshConsumables = refreshConsumables;
  }

  public static void injectPreferenceStore(RefreshConsumablesJob instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
