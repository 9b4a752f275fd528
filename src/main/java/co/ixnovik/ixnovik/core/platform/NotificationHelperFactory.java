/*
 * Builds NotificationChannels from a Context and a NotificationManager. get() resolves both
 * providers at call time, context first, and passes them to newInstance, which runs the
 * NotificationChannels constructor. Each get() returns a new object, and nothing here checks for
 * null.
 */
package co.ixnovik.ixnovik.core.platform;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationHelperFactory implements Factory<NotificationChannels> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationHelperFactory(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static NotificationHelperFactory create(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationHelperFactory(contextProvider, notificationManagerProvider);
  }

  /**
   * Static path for callers holding both values; it forwards them unchanged in constructor order.
   */
  public static NotificationChannels newInstance(Context context,
      NotificationManager notificationManager) {
    return new NotificationChannels(context, notificationManager);
  }

  @Override
  public NotificationChannels get() {
    return newInstance(contextProvider.get(), notificationManagerProvider.get());
  }
}
