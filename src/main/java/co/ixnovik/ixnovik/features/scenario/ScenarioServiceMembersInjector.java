/*
 * Static setters that fill a ScenarioService from this package with an EventLogRepository,
 * NotificationChannels, a NotificationManager and a ScenarioRunnerFactory, which is the type
 * ScenarioFactory produces. Each method writes one field with no checks, so the call order does
 * not matter.
 */
package co.ixnovik.ixnovik.features.scenario;

import android.app.NotificationManager;

import app.data.eventlogs.EventLogRepository;

import co.ixnovik.ixnovik.core.platform.NotificationChannels;

public final class ScenarioServiceMembersInjector {
  public static void injectServiceClient(
      ScenarioService instance, EventLogRepository eventLogRepository) {
    instance.eventLogRepository = eventLogRepository;
  }

  public static void injectPlatformGateway(
      ScenarioService instance, NotificationChannels notificationChannels) {
    instance.notificationChannels = notificationChannels;
  }

  public static void injectNotificationManager(
      ScenarioService instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectWorkflow(ScenarioService instance, ScenarioRunnerFactory runnerFactory) {
    instance.runnerFactory = runnerFactory;
  }
}
