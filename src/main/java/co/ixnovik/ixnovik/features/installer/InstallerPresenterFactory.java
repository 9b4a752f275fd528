package co.ixnovik.ixnovik.features.installer;

import app.domain.interactor.FindHardwareByBleName;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SelectHardwareViewModel from a FindHardwareByBleName. The field name dataSource does not
 * describe that type.
 */
public final class InstallerPresenterFactory implements Factory<SelectHardwareViewModel> {
  private final Provider<FindHardwareByBleName> dataSource;

  public InstallerPresenterFactory(Provider<FindHardwareByBleName> dataSource) {
    this.dataSource = dataSource;
  }

  public static InstallerPresenterFactory create(Provider<FindHardwareByBleName> dataSource) {
    return new InstallerPresenterFactory(dataSource);
  }

  /**
   * Proxies {@link SelectHardwareViewModel#SelectHardwareViewModel}.
   */
  public static SelectHardwareViewModel newInstance(FindHardwareByBleName getNearbyDoors) {
    return new SelectHardwareViewModel(getNearbyDoors);
  }

  @Override
  public SelectHardwareViewModel get() {
    return newInstance(dataSource.get());
  }
}
