package app.domain.interactor;

import app.data.accesssynchronizer.AccessSynchronizer;
import h.a.a.j.o.account.AccountService;
import app.user.LocalUserDataStore;
import app.session.SessionProvider;
import co.ixnovik.ixnovik.core.LocationSettingsGate;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for Login. Every get() looks up all six providers again and builds a new Login;
 * nothing is cached here.
 */
public final class LoginFactory implements Factory<Login> {
    /**
     * Fields are filled in constructor argument order: cacheProvider holds AccountService,
     * keychainProvider LocalUserDataStore, keyStoreProvider AccessSynchronizer, coreProvider
     * LocationSettingsGate, protocolProvider SessionProvider, dispatcherProvider
     * DiagnosticDispatcher.
     */
    private final Provider<AccountService> cacheProvider;

    private final Provider<LocalUserDataStore> keychainProvider;

    private final Provider<AccessSynchronizer> keyStoreProvider;

    private final Provider<LocationSettingsGate> coreProvider;

    private final Provider<SessionProvider> protocolProvider;

    private final Provider<DiagnosticDispatcher> dispatcherProvider;

    public LoginFactory(Provider<AccountService> accountServiceProvider, Provider<LocalUserDataStore> localUserDataStoreProvider, Provider<AccessSynchronizer> accessSynchronizerProvider, Provider<LocationSettingsGate> locationSettingsGateProvider, Provider<SessionProvider> sessionProvider, Provider<DiagnosticDispatcher> diagnosticDispatcherProvider) {
        this.cacheProvider = accountServiceProvider;
        this.keychainProvider = localUserDataStoreProvider;
        this.keyStoreProvider = accessSynchronizerProvider;
        this.coreProvider = locationSettingsGateProvider;
        this.protocolProvider = sessionProvider;
        this.dispatcherProvider = diagnosticDispatcherProvider;
    }

    public static LoginFactory create(Provider<AccountService> accountServiceProvider, Provider<LocalUserDataStore> localUserDataStoreProvider, Provider<AccessSynchronizer> accessSynchronizerProvider, Provider<LocationSettingsGate> locationSettingsGateProvider, Provider<SessionProvider> sessionProvider, Provider<DiagnosticDispatcher> diagnosticDispatcherProvider) {
        return new LoginFactory(accountServiceProvider, localUserDataStoreProvider, accessSynchronizerProvider, locationSettingsGateProvider, sessionProvider, diagnosticDispatcherProvider);
    }

    /**
     * Arguments go to Login in the order its constructor declares them.
     */
    public static Login newInstance(AccountService accountService, LocalUserDataStore localUserDataStore, AccessSynchronizer AccessSynchronizer, LocationSettingsGate LocationSettingsGate, SessionProvider SessionProvider, DiagnosticDispatcher DiagnosticDispatcher) {
        return new Login(accountService, localUserDataStore, AccessSynchronizer, LocationSettingsGate, SessionProvider, DiagnosticDispatcher);
    }

    @Override
    public Login get() {
        // Each provider is called once per get(), so whether a dependency is shared depends on the
        // provider's own scope.
        return newInstance(this.cacheProvider.get(), this.keychainProvider.get(), this.keyStoreProvider.get(), this.coreProvider.get(), this.protocolProvider.get(), this.dispatcherProvider.get());
    }
}
