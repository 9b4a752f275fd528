/*
 * A Dagger Factory that builds a BaseDiagnosticEntityMapper from a Gson provider. Every get()
 * resolves the provider again and passes the result to the constructor through newInstance().
 */
package co.ixnovik.ixnovik.data.diagnostic.mapper;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseDiagnosticEntityMapper_Factory implements Factory<BaseDiagnosticEntityMapper> {
  private final Provider<Gson> gsonProvider;

  public BaseDiagnosticEntityMapper_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BaseDiagnosticEntityMapper get() {
    return newInstance(gsonProvider.get());
  }

  public static BaseDiagnosticEntityMapper_Factory create(Provider<Gson> gsonProvider) {
    return new BaseDiagnosticEntityMapper_Factory(gsonProvider);
  }

  public static BaseDiagnosticEntityMapper newInstance(Gson gson) {
    return new BaseDiagnosticEntityMapper(gson);
  }
}
