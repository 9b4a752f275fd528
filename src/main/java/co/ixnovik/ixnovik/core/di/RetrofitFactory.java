/*
 * Supplies an OkHttpClient, not a Retrofit, by passing an Environment, a DeviceInfo, a
 * SessionProvider and an AppForegroundHelper to NetworkModule.provideOkHttpClient. Each of these
 * four inputs sits behind its own provider. get() resolves all four on every call before the
 * module builds the client, so each client is made from the values current at that moment. The
 * static provideOkHttpClient does the same job with values the caller already holds.
 */
package co.ixnovik.ixnovik.core.di;

import app.session.SessionProvider;
import co.ixnovik.ixnovik.core.AppForegroundHelper;
import co.ixnovik.ixnovik.data.entity.DeviceInfo;
import co.ixnovik.ixnovik.data.entity.Environment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class RetrofitFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<Environment> environmentProvider;
  private final Provider<DeviceInfo> deviceInfoProvider;
  /**
   * A Provider of SessionProvider, despite the field name: get() calls it once to reach the
   * SessionProvider that the module receives.
   */
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<AppForegroundHelper> appForegroundHelperProvider;

  public RetrofitFactory(NetworkModule module, Provider<Environment> environmentProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<SessionProvider> sessionProvider, Provider<AppForegroundHelper> appForegroundHelperProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.sessionProvider = sessionProvider;
    this.appForegroundHelperProvider = appForegroundHelperProvider;
  }

  public static RetrofitFactory create(NetworkModule module, Provider<Environment> environmentProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<SessionProvider> sessionProvider, Provider<AppForegroundHelper> appForegroundHelperProvider) {
    return new RetrofitFactory(module, environmentProvider, deviceInfoProvider, sessionProvider, appForegroundHelperProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Environment environment, DeviceInfo deviceInfo, SessionProvider sessionProvider, AppForegroundHelper appForegroundHelper) {
    // Only the returned client is null-checked; the four inputs are handed to the module exactly
    // as the providers returned them.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(environment, deviceInfo, sessionProvider, appForegroundHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Providers are read in argument order: environment, device info, session, then foreground
    // helper. If any one of them throws, the later providers are never asked and the module is
    // never called.
    return provideOkHttpClient(module, environmentProvider.get(), deviceInfoProvider.get(), sessionProvider.get(), appForegroundHelperProvider.get());
  }
}
