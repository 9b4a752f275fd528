/*
 * Creates NfcViewModel instances for the injection graph from five held Providers. The constructor
 * and create only keep the providers. get resolves them in order and passes the values to
 * newInstance, which calls the NfcViewModel constructor. Every get call produces a fresh view
 * model.
 */
package co.ixnovik.ixnovik.features.nfc;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.data.key.KeyRepository;
import app.user.UserRepository;
import app.keychain.SchedulerProvider;
import app.domain.interactor.UnlockDoor;
import app.logging.Logger;

public final class NfcFactory implements Factory<NfcViewModel> {
  private final Provider<KeyRepository> keyRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<UnlockDoor> unlockDoorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The parameter order here is the same as in create, newInstance and the NfcViewModel
   * constructor, which keeps the call sites lined up.
   */
  public NfcFactory(
      Provider<KeyRepository> keyRepositoryProvider,
      Provider<Logger> loggerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<UnlockDoor> unlockDoorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.keyRepositoryProvider = keyRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.unlockDoorProvider = unlockDoorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static NfcFactory create(
      Provider<KeyRepository> keyRepositoryProvider,
      Provider<Logger> loggerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<UnlockDoor> unlockDoorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new NfcFactory(
        keyRepositoryProvider, loggerProvider, schedulerProviderProvider, unlockDoorProvider, userRepositoryProvider);
  }

  /**
   * The order is keyRepository, logger, schedulerProvider, unlockDoor, userRepository, matching the
   * NfcViewModel constructor.
   */
  public static NfcViewModel newInstance(
      KeyRepository keyRepository,
      Logger logger,
      SchedulerProvider schedulerProvider,
      UnlockDoor unlockDoor,
      UserRepository userRepository) {
    // Passes the values straight through without checks; all five parameter types differ, so the
    // compiler rejects any reordering.
    return new NfcViewModel(keyRepository, logger, schedulerProvider, unlockDoor, userRepository);
  }

  /**
   * Each provider is asked once per call in argument order; if one throws, the later providers are
   * not asked and no view model is produced.
   */
  @Override
  public NfcViewModel get() {
    return newInstance(
        keyRepositoryProvider.get(),
        loggerProvider.get(),
        schedulerProviderProvider.get(),
        unlockDoorProvider.get(),
        userRepositoryProvider.get());
  }
}
