package co.ixnovik.ixnovik.features.installer;

import app.domain.interactor.AddDoor;

import j.a.d;

import l.a.a;

/**
 * Builds AddDoorViewModel. Each get() asks the supplier again instead of reusing an earlier
 * AddDoor.
 */
public final class InstallerStepFactory implements d<AddDoorViewModel> {
  private final a<AddDoor> dataSource;

  public InstallerStepFactory(a<AddDoor> dataSource) {
    this.dataSource = dataSource;
  }

  public static InstallerStepFactory create(a<AddDoor> dataSource) {
    return new InstallerStepFactory(dataSource);
  }

  /**
   * Proxies {@link AddDoorViewModel#AddDoorViewModel}.
   */
  public static AddDoorViewModel newInstance(AddDoor dataSource) {
    return new AddDoorViewModel(dataSource);
  }

  @Override
  public AddDoorViewModel get() {
    return newInstance(dataSource.get());
  }
}
