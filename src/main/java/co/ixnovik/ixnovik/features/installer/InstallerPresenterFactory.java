/*
 * Hands out SelectHardwareViewModel instances for injection. Each one is built around a
 * FindHardwareByBleName interactor, resolved from the stored provider when get() is called; create
 * and the constructor only capture that provider.
 */
package co.ixnovik.ixnovik.features.installer;

import app.domain.interactor.FindHardwareByBleName;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SelectHardwareViewModel from a FindHardwareByBleName.
 */
public final class InstallerPresenterFactory implements Factory<SelectHardwareViewModel> {
  private final Provider<FindHardwareByBleName> findHardwareByBleNameProvider;

  public InstallerPresenterFactory(Provider<FindHardwareByBleName> findHardwareByBleNameProvider) {
    this.findHardwareByBleNameProvider = findHardwareByBleNameProvider;
  }

  public static InstallerPresenterFactory create(Provider<FindHardwareByBleName> findHardwareByBleNameProvider) {
    return new InstallerPresenterFactory(findHardwareByBleNameProvider);
  }

  /**
   * Proxies {@link SelectHardwareViewModel#SelectHardwareViewModel}.
   */
  public static SelectHardwareViewModel newInstance(FindHardwareByBleName findHardwareByBleName) {
    return new SelectHardwareViewModel(findHardwareByBleName);
  }

  @Override
  public SelectHardwareViewModel get() {
    // A new view model is built on every call; whether the interactor is shared between them
    // depends on the provider.
    return newInstance(findHardwareByBleNameProvider.get());
  }
}
