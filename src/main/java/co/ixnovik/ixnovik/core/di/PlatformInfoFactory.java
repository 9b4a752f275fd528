/*
 * Supplies NfcState by passing the Application to AppModule.provideNfcService. get() resolves the
 * Application each time, and provideNfcState performs the module call and the null check.
 */
package co.ixnovik.ixnovik.core.di;

import android.app.Application;

import co.ixnovik.ixnovik.core.platform.NfcState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlatformInfoFactory implements Factory<NfcState> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public PlatformInfoFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PlatformInfoFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new PlatformInfoFactory(module, applicationProvider);
  }

  public static NfcState provideNfcState(AppModule instance,
      Application application) {
    // A null from provideNfcService throws NullPointerException, so a caller of get() either
    // receives a value or sees the exception.
    return Preconditions.checkNotNull(instance.provideNfcService(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NfcState get() {
    return provideNfcState(module, applicationProvider.get());
  }
}
