package co.ixnovik.ixnovik.features.installer;

import app.domain.interactor.FindHardwareByBleName;

import j.a.d;

import l.a.a;

/**
 * Builds SelectHardwareViewModel from a FindHardwareByBleName. The field name dataSource does not
 * describe that type.
 */
public final class InstallerPresenterFactory implements d<SelectHardwareViewModel> {
  private final a<FindHardwareByBleName> dataSource;

  public InstallerPresenterFactory(a<FindHardwareByBleName> dataSource) {
    this.dataSource = dataSource;
  }

  public static InstallerPresenterFactory create(a<FindHardwareByBleName> dataSource) {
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
