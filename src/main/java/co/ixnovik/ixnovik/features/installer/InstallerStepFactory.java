/*
 * Builds AddDoorViewModel instances for injection, each wrapping an AddDoor interactor. The
 * provider captured at construction is resolved only in get(), which passes the result through
 * newInstance to the constructor.
 */
package co.ixnovik.ixnovik.features.installer;

import app.domain.interactor.AddDoor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstallerStepFactory implements Factory<AddDoorViewModel> {
  private final Provider<AddDoor> addDoorProvider;

  public InstallerStepFactory(Provider<AddDoor> addDoorProvider) {
    this.addDoorProvider = addDoorProvider;
  }

  public static InstallerStepFactory create(Provider<AddDoor> addDoorProvider) {
    return new InstallerStepFactory(addDoorProvider);
  }

  /**
   * Proxies {@link AddDoorViewModel#AddDoorViewModel}.
   */
  public static AddDoorViewModel newInstance(AddDoor addDoor) {
    return new AddDoorViewModel(addDoor);
  }

  @Override
  public AddDoorViewModel get() {
    return newInstance(addDoorProvider.get());
  }
}
