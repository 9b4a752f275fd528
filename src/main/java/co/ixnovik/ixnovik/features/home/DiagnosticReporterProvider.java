/*
 * Supplies PlacesViewModel instances as a Dagger Factory. The three Providers are held unresolved,
 * and each get() resolves all three and passes them positionally through newInstance to the
 * PlacesViewModel constructor. create and the public constructor are equivalent, and newInstance
 * lets callers build the view model from dependencies they have already resolved.
 */
package co.ixnovik.ixnovik.features.home;

import app.data.accesssynchronizer.AccessSynchronizer;
import app.domain.interactor.GetPlaces;

import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PlacesViewModel.
 */
public final class DiagnosticReporterProvider implements Factory<PlacesViewModel> {
  private final Provider<AccessSynchronizer> accessSynchronizerProvider;

  private final Provider<DiagnosticDispatcher> dispatcherProvider;

  private final Provider<GetPlaces> getPlacesProvider;

  public DiagnosticReporterProvider(Provider<AccessSynchronizer> accessSynchronizerProvider,
      Provider<DiagnosticDispatcher> dispatcherProvider, Provider<GetPlaces> getPlacesProvider) {
    this.accessSynchronizerProvider = accessSynchronizerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.getPlacesProvider = getPlacesProvider;
  }

  public static DiagnosticReporterProvider create(Provider<AccessSynchronizer> accessSynchronizerProvider,
      Provider<DiagnosticDispatcher> dispatcherProvider, Provider<GetPlaces> getPlacesProvider) {
    return new DiagnosticReporterProvider(accessSynchronizerProvider, dispatcherProvider, getPlacesProvider);
  }

  public static PlacesViewModel newInstance(AccessSynchronizer accessSynchronizer,
      DiagnosticDispatcher dispatcher, GetPlaces getPlaces) {
    return new PlacesViewModel(accessSynchronizer, dispatcher, getPlaces);
  }

  @Override
  public PlacesViewModel get() {
    // Resolves the Providers in constructor-argument order on every call, so each get() returns a
    // newly constructed PlacesViewModel; whether the three dependencies are shared between calls
    // depends on how their Providers are bound.
    return newInstance(accessSynchronizerProvider.get(), dispatcherProvider.get(), getPlacesProvider.get());
  }
}
