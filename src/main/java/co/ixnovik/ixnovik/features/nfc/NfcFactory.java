package co.ixnovik.ixnovik.features.nfc;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.data.key.KeyRepository;
import app.user.UserRepository;
import app.keychain.SchedulerProvider;
import app.domain.interactor.UnlockDoor;
import app.logging.Logger;

/**
 * Builds a new NfcViewModel on every get call from five stored sources.
 */
public final class NfcFactory implements Factory<NfcViewModel> {
  private final Provider<KeyRepository> workflowProvider;

  private final Provider<Logger> preferencesProvider;

  private final Provider<SchedulerProvider> readerProvider;

  private final Provider<UnlockDoor> telemetryProvider;

  private final Provider<UserRepository> tagProvider;

  public NfcFactory(
      Provider<KeyRepository> workflowProvider,
      Provider<Logger> preferencesProvider,
      Provider<SchedulerProvider> readerProvider,
      Provider<UnlockDoor> telemetryProvider,
      Provider<UserRepository> tagProvider) {
    this.workflowProvider = workflowProvider;
    this.preferencesProvider = preferencesProvider;
    this.readerProvider = readerProvider;
    this.telemetryProvider = telemetryProvider;
    this.tagProvider = tagProvider;
  }

  public static NfcFactory create(
      Provider<KeyRepository> workflowProvider,
      Provider<Logger> preferencesProvider,
      Provider<SchedulerProvider> readerProvider,
      Provider<UnlockDoor> telemetryProvider,
      Provider<UserRepository> tagProvider) {
    return new NfcFactory(
        workflowProvider, preferencesProvider, readerProvider, telemetryProvider, tagProvider);
  }

  /**
   * The order is workflow, preferences, reader, telemetry, tag, matching the NfcViewModel
   * constructor. Their types are KeyRepository, Logger, SchedulerProvider, UnlockDoor and
   * UserRepository.
   */
  public static NfcViewModel newInstance(
      KeyRepository workflow,
      Logger preferences,
      SchedulerProvider reader,
      UnlockDoor telemetry,
      UserRepository tag) {
    return new NfcViewModel(workflow, preferences, reader, telemetry, tag);
  }

  @Override
  public NfcViewModel get() {
    // Sources are read left to right at call time. If one throws, no view model is built.
    return newInstance(
        workflowProvider.get(),
        preferencesProvider.get(),
        readerProvider.get(),
        telemetryProvider.get(),
        tagProvider.get());
  }
}
