/*
 * Static setters that fill TosActivity fields one at a time. Each writes exactly one field, none
 * checks for null, and none depends on another having run first.
 */
package co.ixnovik.ixnovik.features.tos;

import co.ixnovik.ixnovik.core.platform.PlatformManager;

import app.analytics.EventLogger;
import app.domain.interactor.Logout;
import app.keychain.SchedulerProvider;
import app.logging.Logger;
import app.user.UserService;

public final class TosActivityMembersInjector {

  public static void injectNavigator(TosActivity instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  /**
   * Assigns the userService field; no view model factory is involved.
   */
  public static void injectViewModelFactory(TosActivity instance, UserService userService) {
    instance.userService = userService;
  }

  /**
   * Stores the SchedulerProvider in schedulerProvider.
   */
  public static void injectPreferenceStore(TosActivity instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectPlatform(TosActivity instance, PlatformManager platform) {
    instance.platform = platform;
  }

  /**
   * Assigns the Logout interactor to the logout field.
   */
  public static void injectTosRepository(TosActivity instance, Logout logout) {
    instance.logout = logout;
  }

  /**
   * Assigns the Logger to the logger field, not an analytics object.
   */
  public static void injectAnalytics(TosActivity instance, Logger logger) {
    instance.logger = logger;
  }
}
