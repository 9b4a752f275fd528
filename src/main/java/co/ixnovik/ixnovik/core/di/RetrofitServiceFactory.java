/*
 * Builds the Retrofit instance by passing an OkHttpClient and a base URL string to
 * NetworkModule.provideRetrofit. Both inputs are fetched from their providers on every get().
 */
package co.ixnovik.ixnovik.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitServiceFactory implements Factory<Retrofit> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  /**
   * Any Provider<String> fits here, and its value reaches the module unchanged as baseUrl, so
   * passing the wrong string provider to create would still compile.
   */
  private final Provider<String> urlProvider;

  public RetrofitServiceFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<String> urlProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.urlProvider = urlProvider;
  }

  public static RetrofitServiceFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<String> urlProvider) {
    return new RetrofitServiceFactory(module, okHttpClientProvider, urlProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance, OkHttpClient client, String baseUrl) {
    return Preconditions.checkNotNull(instance.provideRetrofit(client, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // The client is fetched before the URL. A null Retrofit from the module throws
    // NullPointerException, and nothing is cached between calls.
    return provideRetrofit(module, okHttpClientProvider.get(), urlProvider.get());
  }
}
