package app.domain.interactor;

import app.core.ScopeProvider;
import h.a.a.j.o.account.AccountService;
import app.data.key.KeyRepository;
import app.keychain.data.KeychainRepository;
import app.schedule.data.InstructionLocalStore;
import app.schedule.data.SchedulePayloadStore;
import app.session.SessionProvider;
import co.ixnovik.ixnovik.common.DomainRepository;
import co.ixnovik.ixnovik.common.KeyValueStore;
import co.ixnovik.ixnovik.core.LocationSettingsGate;
import co.ixnovik.ixnovik.network.OngoingSessionHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that produces Logout, not a service. Every get() builds a new Logout from eleven
 * fresh provider lookups.
 */
public final class ServiceFactory implements Factory<Logout> {
    /**
     * Fields follow constructor argument order, not their names. protocolEngine holds
     * SessionProvider, deviceStore KeyRepository, sessionStore KeychainRepository and configStore
     * DomainRepository. bluetoothGateway holds InstructionLocalStore, scanner
     * SchedulePayloadStore, logger KeyValueStore, networkClient OngoingSessionHolder, appConfig
     * ScopeProvider and deviceSession LocationSettingsGate.
     */
    private final Provider<AccountService> accountService;

    private final Provider<SessionProvider> protocolEngine;

    private final Provider<KeyRepository> deviceStore;

    private final Provider<KeychainRepository> sessionStore;

    private final Provider<DomainRepository> configStore;

    private final Provider<InstructionLocalStore> bluetoothGateway;

    private final Provider<SchedulePayloadStore> scanner;

    private final Provider<KeyValueStore> logger;

    private final Provider<OngoingSessionHolder> networkClient;

    private final Provider<ScopeProvider> appConfig;

    private final Provider<LocationSettingsGate> deviceSession;

    public ServiceFactory(Provider<AccountService> accountServiceProvider, Provider<SessionProvider> sessionProvider, Provider<KeyRepository> keyRepositoryProvider, Provider<KeychainRepository> keychainRepositoryProvider, Provider<DomainRepository> domainRepositoryProvider, Provider<InstructionLocalStore> instructionLocalStoreProvider, Provider<SchedulePayloadStore> schedulePayloadStoreProvider, Provider<KeyValueStore> keyValueStoreProvider, Provider<OngoingSessionHolder> ongoingSessionHolderProvider, Provider<ScopeProvider> scopeProvider, Provider<LocationSettingsGate> locationSettingsGateProvider) {
        this.accountService = accountServiceProvider;
        this.protocolEngine = sessionProvider;
        this.deviceStore = keyRepositoryProvider;
        this.sessionStore = keychainRepositoryProvider;
        this.configStore = domainRepositoryProvider;
        this.bluetoothGateway = instructionLocalStoreProvider;
        this.scanner = schedulePayloadStoreProvider;
        this.logger = keyValueStoreProvider;
        this.networkClient = ongoingSessionHolderProvider;
        this.appConfig = scopeProvider;
        this.deviceSession = locationSettingsGateProvider;
    }

    public static ServiceFactory create(Provider<AccountService> accountServiceProvider, Provider<SessionProvider> sessionProvider, Provider<KeyRepository> keyRepositoryProvider, Provider<KeychainRepository> keychainRepositoryProvider, Provider<DomainRepository> domainRepositoryProvider, Provider<InstructionLocalStore> instructionLocalStoreProvider, Provider<SchedulePayloadStore> schedulePayloadStoreProvider, Provider<KeyValueStore> keyValueStoreProvider, Provider<OngoingSessionHolder> ongoingSessionHolderProvider, Provider<ScopeProvider> scopeProvider, Provider<LocationSettingsGate> locationSettingsGateProvider) {
        return new ServiceFactory(accountServiceProvider, sessionProvider, keyRepositoryProvider, keychainRepositoryProvider, domainRepositoryProvider, instructionLocalStoreProvider, schedulePayloadStoreProvider, keyValueStoreProvider, ongoingSessionHolderProvider, scopeProvider, locationSettingsGateProvider);
    }

    /**
     * Arguments are passed through in Logout's constructor order. Keep the two lists aligned when
     * adding a dependency.
     */
    public static Logout newInstance(AccountService accountService, SessionProvider SessionProvider, KeyRepository KeyRepository, KeychainRepository KeychainRepository, DomainRepository domainRepository, InstructionLocalStore InstructionLocalStore, SchedulePayloadStore SchedulePayloadStore, KeyValueStore KeyValueStore, OngoingSessionHolder OngoingSessionHolder, ScopeProvider ScopeProvider, LocationSettingsGate LocationSettingsGate) {
        return new Logout(accountService, SessionProvider, KeyRepository, KeychainRepository, domainRepository, InstructionLocalStore, SchedulePayloadStore, KeyValueStore, OngoingSessionHolder, ScopeProvider, LocationSettingsGate);
    }

    @Override
    public Logout get() {
        // The provider lookups run in field order on each call. Their scope decides whether
        // instances are shared between Logout objects.
        return newInstance(this.accountService.get(), this.protocolEngine.get(), this.deviceStore.get(), this.sessionStore.get(), this.configStore.get(), this.bluetoothGateway.get(), this.scanner.get(), this.logger.get(), this.networkClient.get(), this.appConfig.get(), this.deviceSession.get());
    }
}
