/*
 * Supplies the BluetoothController that AppModule builds from the Application, through the module
 * method named provideBluetoothService. The Application is re-read from its provider on each
 * get().
 */
package co.ixnovik.ixnovik.core.di;

import android.app.Application;

import co.ixnovik.ixnovik.core.platform.BluetoothController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlatformFactory implements Factory<BluetoothController> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public PlatformFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static BluetoothController provideBluetoothController(AppModule instance, Application application) {
    // A null controller throws NullPointerException, while the application argument is forwarded
    // to the module without a null check of its own.
    return Preconditions.checkNotNull(instance.provideBluetoothService(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlatformFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new PlatformFactory(module, applicationProvider);
  }

  @Override
  public BluetoothController get() {
    // Both the Application lookup and the module call are repeated on every call, so this class
    // never holds a controller between calls.
    return provideBluetoothController(module, applicationProvider.get());
  }
}
