package co.ixnovik.ixnovik.features.tos;

import co.ixnovik.ixnovik.core.platform.PlatformManager;

import app.analytics.EventLogger;
import app.domain.interactor.Logout;
import app.keychain.SchedulerProvider;
import app.logging.Logger;
import app.user.UserService;

/**
 * Static setters for TosActivity fields. Each one overwrites a field with its argument and does no
 * null check.
 */
public final class TosActivityMembersInjector {

  public static void injectNavigator(TosActivity instance, EventLogger navigator) {
    instance.navigator = navigator;
  }

  /**
   * The viewModelFactory field receives a UserService here.
   */
  public static void injectViewModelFactory(TosActivity instance, UserService viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferenceStore(TosActivity instance,
      SchedulerProvider preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void injectPlatform(TosActivity instance, PlatformManager platform) {
    instance.platform = platform;
  }

  public static void injectTosRepository(TosActivity instance, Logout tosRepository) {
    instance.tosRepository = tosRepository;
  }

  public static void injectAnalytics(TosActivity instance, Logger analytics) {
    instance.analytics = analytics;
  }
}
