/*
 * Produces NetworkRssiStore instances for the injector from an InstallerService and a
 * UserRepository taken from their providers. get resolves both and delegates to newInstance, which
 * runs the store's constructor.
 */
package app.installer;

import app.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyzerFactory implements Factory<NetworkRssiStore> {
    private final Provider<InstallerService> installerServiceProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public AnalyzerFactory(Provider<InstallerService> installerServiceProvider, Provider<UserRepository> userRepositoryProvider) {
        this.installerServiceProvider = installerServiceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static AnalyzerFactory create(Provider<InstallerService> installerServiceProvider, Provider<UserRepository> userRepositoryProvider) {
        return new AnalyzerFactory(installerServiceProvider, userRepositoryProvider);
    }

    /**
     * Lets code that already has both dependencies build the store without providers; the argument
     * order matches the constructor.
     */
    public static NetworkRssiStore newInstance(InstallerService installerService, UserRepository userRepository) {
        return new NetworkRssiStore(installerService, userRepository);
    }

    @Override
    public NetworkRssiStore get() {
        // Builds a new store on each call; nothing is kept between calls.
        return newInstance(installerServiceProvider.get(), userRepositoryProvider.get());
    }
}
