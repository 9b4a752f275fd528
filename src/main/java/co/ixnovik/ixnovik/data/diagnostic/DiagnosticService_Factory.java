/*
 * Dagger factory for DiagnosticService, built from a RestApi, an AddDiagnosticRequestMapper and a
 * ScopeProvider. get resolves the three providers on each call and returns a new service through
 * newInstance, and create is the static form of the constructor.
 */
package co.ixnovik.ixnovik.data.diagnostic;

import co.ixnovik.ixnovik.data.diagnostic.mapper.AddDiagnosticRequestMapper;

import app.core.ScopeProvider;
import app.data.RestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiagnosticService_Factory implements Factory<DiagnosticService> {
  private final Provider<RestApi> apiProvider;

  private final Provider<AddDiagnosticRequestMapper> mapperProvider;

  // Supplies the ScopeProvider that becomes the service's third constructor argument.
  private final Provider<ScopeProvider> dispatcherProvider;

  public DiagnosticService_Factory(Provider<RestApi> apiProvider,
      Provider<AddDiagnosticRequestMapper> mapperProvider,
      Provider<ScopeProvider> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DiagnosticService get() {
    // Resolves the api, mapper and scope provider in that order; nothing is cached, so each call
    // builds a separate service.
    return newInstance(apiProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  public static DiagnosticService_Factory create(Provider<RestApi> apiProvider,
      Provider<AddDiagnosticRequestMapper> mapperProvider,
      Provider<ScopeProvider> dispatcherProvider) {
    return new DiagnosticService_Factory(apiProvider, mapperProvider, dispatcherProvider);
  }

  public static DiagnosticService newInstance(RestApi api, AddDiagnosticRequestMapper mapper,
      ScopeProvider dispatcher) {
    return new DiagnosticService(api, mapper, dispatcher);
  }
}
