/*
 * Builds Logout objects for Dagger from eleven dependency providers, despite the ServiceFactory
 * name. On each call, get() asks every provider for a value and passes the results to newInstance,
 * which calls the Logout constructor. create is a static alias for the constructor, and
 * newInstance builds a Logout directly from dependencies already in hand. Whether a dependency is
 * new on each call or shared is set by the binding behind its provider, not here.
 */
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

public final class ServiceFactory implements Factory<Logout> {
    private final Provider<AccountService> accountServiceProvider;

    /**
     * The fields holding providers of SessionProvider and ScopeProvider end in ProviderProvider,
     * while their constructor parameters are named sessionProvider and scopeProvider.
     */
    private final Provider<SessionProvider> sessionProviderProvider;

    private final Provider<KeyRepository> keyRepositoryProvider;

    private final Provider<KeychainRepository> keychainRepositoryProvider;

    private final Provider<DomainRepository> domainRepositoryProvider;

    private final Provider<InstructionLocalStore> instructionLocalStoreProvider;

    private final Provider<SchedulePayloadStore> schedulePayloadStoreProvider;

    private final Provider<KeyValueStore> keyValueStoreProvider;

    private final Provider<OngoingSessionHolder> ongoingSessionHolderProvider;

    private final Provider<ScopeProvider> scopeProviderProvider;

    private final Provider<LocationSettingsGate> locationSettingsGateProvider;

    /**
     * Only stores the providers; none is called here, so constructing the factory creates no
     * dependency until get() runs.
     */
    public ServiceFactory(Provider<AccountService> accountServiceProvider, Provider<SessionProvider> sessionProvider, Provider<KeyRepository> keyRepositoryProvider, Provider<KeychainRepository> keychainRepositoryProvider, Provider<DomainRepository> domainRepositoryProvider, Provider<InstructionLocalStore> instructionLocalStoreProvider, Provider<SchedulePayloadStore> schedulePayloadStoreProvider, Provider<KeyValueStore> keyValueStoreProvider, Provider<OngoingSessionHolder> ongoingSessionHolderProvider, Provider<ScopeProvider> scopeProvider, Provider<LocationSettingsGate> locationSettingsGateProvider) {
        this.accountServiceProvider = accountServiceProvider;
        this.sessionProviderProvider = sessionProvider;
        this.keyRepositoryProvider = keyRepositoryProvider;
        this.keychainRepositoryProvider = keychainRepositoryProvider;
        this.domainRepositoryProvider = domainRepositoryProvider;
        this.instructionLocalStoreProvider = instructionLocalStoreProvider;
        this.schedulePayloadStoreProvider = schedulePayloadStoreProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.ongoingSessionHolderProvider = ongoingSessionHolderProvider;
        this.scopeProviderProvider = scopeProvider;
        this.locationSettingsGateProvider = locationSettingsGateProvider;
    }

    public static ServiceFactory create(Provider<AccountService> accountServiceProvider, Provider<SessionProvider> sessionProvider, Provider<KeyRepository> keyRepositoryProvider, Provider<KeychainRepository> keychainRepositoryProvider, Provider<DomainRepository> domainRepositoryProvider, Provider<InstructionLocalStore> instructionLocalStoreProvider, Provider<SchedulePayloadStore> schedulePayloadStoreProvider, Provider<KeyValueStore> keyValueStoreProvider, Provider<OngoingSessionHolder> ongoingSessionHolderProvider, Provider<ScopeProvider> scopeProvider, Provider<LocationSettingsGate> locationSettingsGateProvider) {
        return new ServiceFactory(accountServiceProvider, sessionProvider, keyRepositoryProvider, keychainRepositoryProvider, domainRepositoryProvider, instructionLocalStoreProvider, schedulePayloadStoreProvider, keyValueStoreProvider, ongoingSessionHolderProvider, scopeProvider, locationSettingsGateProvider);
    }

    /**
     * The argument order follows the Logout constructor call below. Keep it in step with the
     * fields, the constructor and create when a dependency is added or removed.
     */
    public static Logout newInstance(AccountService accountService, SessionProvider sessionProvider, KeyRepository keyRepository, KeychainRepository keychainRepository, DomainRepository domainRepository, InstructionLocalStore instructionLocalStore, SchedulePayloadStore schedulePayloadStore, KeyValueStore keyValueStore, OngoingSessionHolder ongoingSessionHolder, ScopeProvider scopeProvider, LocationSettingsGate locationSettingsGate) {
        return new Logout(accountService, sessionProvider, keyRepository, keychainRepository, domainRepository, instructionLocalStore, schedulePayloadStore, keyValueStore, ongoingSessionHolder, scopeProvider, locationSettingsGate);
    }

    /**
     * Java runs the eleven provider calls left to right, so dependencies are obtained in this
     * order. Since every parameter of newInstance has a distinct type, swapping two arguments here
     * fails to compile rather than passing a wrong dependency.
     */
    @Override
    public Logout get() {
        return newInstance(this.accountServiceProvider.get(), this.sessionProviderProvider.get(), this.keyRepositoryProvider.get(), this.keychainRepositoryProvider.get(), this.domainRepositoryProvider.get(), this.instructionLocalStoreProvider.get(), this.schedulePayloadStoreProvider.get(), this.keyValueStoreProvider.get(), this.ongoingSessionHolderProvider.get(), this.scopeProviderProvider.get(), this.locationSettingsGateProvider.get());
    }
}
