/*
 * Builds Login objects for Dagger from six dependency providers. On every call, get() asks each
 * provider for a value in field order and hands the values to newInstance, which calls the Login
 * constructor. Whether each value is new or shared depends on the binding behind its provider.
 * create is a static alias for the constructor, and newInstance builds a Login directly when the
 * six dependencies are already at hand.
 */
package app.domain.interactor;

import app.data.accesssynchronizer.AccessSynchronizer;
import h.a.a.j.o.account.AccountService;
import app.user.LocalUserDataStore;
import app.session.SessionProvider;
import co.ixnovik.ixnovik.core.LocationSettingsGate;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginFactory implements Factory<Login> {
    private final Provider<AccountService> accountServiceProvider;

    private final Provider<LocalUserDataStore> localUserDataStoreProvider;

    private final Provider<AccessSynchronizer> accessSynchronizerProvider;

    private final Provider<LocationSettingsGate> locationSettingsGateProvider;

    private final Provider<SessionProvider> sessionProviderProvider;

    private final Provider<DiagnosticDispatcher> diagnosticDispatcherProvider;

    /**
     * Only stores the providers; none is called until get(), so building the factory creates no
     * dependency. The sessionProvider argument is kept as sessionProviderProvider.
     */
    public LoginFactory(Provider<AccountService> accountServiceProvider, Provider<LocalUserDataStore> localUserDataStoreProvider, Provider<AccessSynchronizer> accessSynchronizerProvider, Provider<LocationSettingsGate> locationSettingsGateProvider, Provider<SessionProvider> sessionProvider, Provider<DiagnosticDispatcher> diagnosticDispatcherProvider) {
        this.accountServiceProvider = accountServiceProvider;
        this.localUserDataStoreProvider = localUserDataStoreProvider;
        this.accessSynchronizerProvider = accessSynchronizerProvider;
        this.locationSettingsGateProvider = locationSettingsGateProvider;
        this.sessionProviderProvider = sessionProvider;
        this.diagnosticDispatcherProvider = diagnosticDispatcherProvider;
    }

    public static LoginFactory create(Provider<AccountService> accountServiceProvider, Provider<LocalUserDataStore> localUserDataStoreProvider, Provider<AccessSynchronizer> accessSynchronizerProvider, Provider<LocationSettingsGate> locationSettingsGateProvider, Provider<SessionProvider> sessionProvider, Provider<DiagnosticDispatcher> diagnosticDispatcherProvider) {
        return new LoginFactory(accountServiceProvider, localUserDataStoreProvider, accessSynchronizerProvider, locationSettingsGateProvider, sessionProvider, diagnosticDispatcherProvider);
    }

    public static Login newInstance(AccountService accountService, LocalUserDataStore localUserDataStore, AccessSynchronizer accessSynchronizer, LocationSettingsGate locationSettingsGate, SessionProvider sessionProvider, DiagnosticDispatcher diagnosticDispatcher) {
        return new Login(accountService, localUserDataStore, accessSynchronizer, locationSettingsGate, sessionProvider, diagnosticDispatcher);
    }

    /**
     * Java evaluates the six provider calls left to right, so dependencies are obtained in this
     * order. Every parameter of newInstance has a distinct type, so swapping two arguments here
     * fails to compile.
     */
    @Override
    public Login get() {
        return newInstance(this.accountServiceProvider.get(), this.localUserDataStoreProvider.get(), this.accessSynchronizerProvider.get(), this.locationSettingsGateProvider.get(), this.sessionProviderProvider.get(), this.diagnosticDispatcherProvider.get());
    }
}
