/*
 * Supplies a NotificationManager by calling AppModule.provideNotificationManager with the
 * Application resolved on each get(). The static provideNotificationManager holds both the call
 * and the null check, so get() and direct callers behave the same.
 */
package co.ixnovik.ixnovik.core.di;

import android.app.Application;
import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public NotificationManagerFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static NotificationManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new NotificationManagerFactory(module, applicationProvider);
  }

  public static NotificationManager provideNotificationManager(AppModule instance,
      Application application) {
    // A null from the module method is not passed on; Preconditions.checkNotNull throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNotificationManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, applicationProvider.get());
  }
}
