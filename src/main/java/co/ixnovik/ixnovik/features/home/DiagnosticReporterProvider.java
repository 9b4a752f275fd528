package co.ixnovik.ixnovik.features.home;

import app.data.accesssynchronizer.AccessSynchronizer;
import app.domain.interactor.GetPlaces;

import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;

import j.a.d;

import l.a.a;

/**
 * Builds a PlacesViewModel. clockProvider holds AccessSynchronizer, not a clock.
 */
public final class DiagnosticReporterProvider implements d<PlacesViewModel> {
  private final a<AccessSynchronizer> clockProvider;

  private final a<DiagnosticDispatcher> dispatcherProvider;

  private final a<GetPlaces> getPlacesProvider;

  public DiagnosticReporterProvider(a<AccessSynchronizer> clockProvider,
      a<DiagnosticDispatcher> dispatcherProvider, a<GetPlaces> getPlacesProvider) {
    this.clockProvider = clockProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.getPlacesProvider = getPlacesProvider;
  }

  public static DiagnosticReporterProvider create(a<AccessSynchronizer> clockProvider,
      a<DiagnosticDispatcher> dispatcherProvider, a<GetPlaces> getPlacesProvider) {
    return new DiagnosticReporterProvider(clockProvider, dispatcherProvider, getPlacesProvider);
  }

  /**
   * Arguments are passed by position; keep them in step with the PlacesViewModel constructor.
   */
  public static PlacesViewModel newInstance(AccessSynchronizer clock,
      DiagnosticDispatcher dispatcher, GetPlaces getPlaces) {
    return new PlacesViewModel(clock, dispatcher, getPlaces);
  }

  /**
   * Each call reads all three fields and returns a new PlacesViewModel; a throwing get() stops the
   * later reads.
   */
  @Override
  public PlacesViewModel get() {
    return newInstance(clockProvider.get(), dispatcherProvider.get(), getPlacesProvider.get());
  }
}
