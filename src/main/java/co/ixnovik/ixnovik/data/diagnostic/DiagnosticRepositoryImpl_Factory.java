/*
 * Dagger factory for DiagnosticRepositoryImpl, built from a DiagnosticDao, a DiagnosticService, a
 * BaseDiagnosticEntityMapper and a SchedulerProvider. Each is kept as a Provider, and get resolves
 * all four on every call and passes them to newInstance, which creates a new repository each time.
 * create is a static shortcut for the constructor.
 */
package co.ixnovik.ixnovik.data.diagnostic;

import co.ixnovik.ixnovik.data.diagnostic.mapper.BaseDiagnosticEntityMapper;

import app.keychain.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiagnosticRepositoryImpl_Factory implements Factory<DiagnosticRepositoryImpl> {
  private final Provider<DiagnosticDao> daoProvider;

  private final Provider<DiagnosticService> serviceProvider;

  private final Provider<BaseDiagnosticEntityMapper> diagnosticEntityMapperProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DiagnosticRepositoryImpl_Factory(Provider<DiagnosticDao> daoProvider,
      Provider<DiagnosticService> serviceProvider,
      Provider<BaseDiagnosticEntityMapper> diagnosticEntityMapperProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.daoProvider = daoProvider;
    this.serviceProvider = serviceProvider;
    this.diagnosticEntityMapperProvider = diagnosticEntityMapperProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DiagnosticRepositoryImpl get() {
    // Providers are resolved in constructor order: dao, service, mapper, then scheduler. Nothing
    // is cached here, so two calls yield two repositories.
    return newInstance(daoProvider.get(), serviceProvider.get(), diagnosticEntityMapperProvider.get(), schedulerProvider.get());
  }

  public static DiagnosticRepositoryImpl_Factory create(Provider<DiagnosticDao> daoProvider,
      Provider<DiagnosticService> serviceProvider,
      Provider<BaseDiagnosticEntityMapper> diagnosticEntityMapperProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DiagnosticRepositoryImpl_Factory(daoProvider, serviceProvider, diagnosticEntityMapperProvider, schedulerProvider);
  }

  // Usable without providers when the four dependencies are already at hand.
  public static DiagnosticRepositoryImpl newInstance(DiagnosticDao dao,
      DiagnosticService service, BaseDiagnosticEntityMapper diagnosticEntityMapper,
      SchedulerProvider schedulerProvider) {
    return new DiagnosticRepositoryImpl(dao, service, diagnosticEntityMapper, schedulerProvider);
  }
}
