/*
 * Supplies the Android Vibrator that AppModule.provideVibrator obtains for the Application. The
 * Application is pulled from its provider on every get().
 */
package co.ixnovik.ixnovik.core.di;

import android.app.Application;
import android.os.Vibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VibratorFactory implements Factory<Vibrator> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;

  public VibratorFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static VibratorFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new VibratorFactory(module, applicationProvider);
  }

  public static Vibrator provideVibrator(AppModule instance, Application application) {
    // A null Vibrator from the module throws NullPointerException at this point, so get() never
    // hands back null.
    return Preconditions.checkNotNull(instance.provideVibrator(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Vibrator get() {
    // Nothing is stored between calls; each call repeats both the Application lookup and the
    // module call.
    return provideVibrator(module, applicationProvider.get());
  }
}
