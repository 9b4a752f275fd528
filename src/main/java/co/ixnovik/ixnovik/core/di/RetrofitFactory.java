package co.ixnovik.ixnovik.core.di;

import app.session.SessionProvider;
import co.ixnovik.ixnovik.core.AppForegroundHelper;
import co.ixnovik.ixnovik.data.entity.DeviceInfo;
import co.ixnovik.ixnovik.data.entity.Environment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient from four inputs: Environment, DeviceInfo, SessionProvider and
 * AppForegroundHelper. Every get() builds through the module again.
 */
public final class RetrofitFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<Environment> entityProvider;
  private final Provider<DeviceInfo> entityBProvider;
  private final Provider<SessionProvider> pProvider;
  private final Provider<AppForegroundHelper> coreProvider;

  public RetrofitFactory(NetworkModule module, Provider<Environment> entityProvider, Provider<DeviceInfo> entityBProvider, Provider<SessionProvider> pProvider, Provider<AppForegroundHelper> coreProvider) {
    this.module = module;
    this.entityProvider = entityProvider;
    this.entityBProvider = entityBProvider;
    this.pProvider = pProvider;
    this.coreProvider = coreProvider;
  }

  public static RetrofitFactory create(NetworkModule module, Provider<Environment> entityProvider, Provider<DeviceInfo> entityBProvider, Provider<SessionProvider> pProvider, Provider<AppForegroundHelper> coreProvider) {
    return new RetrofitFactory(module, entityProvider, entityBProvider, pProvider, coreProvider);
  }

  /**
   * A null client from provideOkHttpClient throws NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Environment environment, DeviceInfo deviceUtils, SessionProvider appPrefs, AppForegroundHelper appForegroundHelper) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(environment, deviceUtils, appPrefs, appForegroundHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, entityProvider.get(), entityBProvider.get(), pProvider.get(), coreProvider.get());
  }
}
