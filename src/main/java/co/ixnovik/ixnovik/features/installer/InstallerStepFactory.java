package co.ixnovik.ixnovik.features.installer;

import app.domain.interactor.AddDoor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AddDoorViewModel. Each get() asks the supplier again instead of reusing an earlier
 * AddDoor.
 */
public final class InstallerStepFactory implements Factory<AddDoorViewModel> {
  private final Provider<AddDoor> dataSource;

  public InstallerStepFactory(Provider<AddDoor> dataSource) {
    this.dataSource = dataSource;
  }

  public static InstallerStepFactory create(Provider<AddDoor> dataSource) {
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
