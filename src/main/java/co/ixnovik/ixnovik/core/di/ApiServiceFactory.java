/*
 * Builds the RestApi service by passing a Retrofit instance to NetworkModule.provideApi. The
 * static method takes the Retrofit directly, while get() first pulls one from the injected
 * provider.
 */
package co.ixnovik.ixnovik.core.di;

import app.data.RestApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<RestApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RestApi provideApiService(NetworkModule instance, Retrofit retrofit) {
    // If provideApi returns null, checkNotNull throws NullPointerException with this message, so a
    // null service never reaches callers.
    return Preconditions.checkNotNull(instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  @Override
  public RestApi get() {
    // Each call asks the Retrofit provider again and re-runs the module method, so this object
    // keeps no service of its own.
    return provideApiService(module, retrofitProvider.get());
  }
}
