/*
 * Creates CrashlyticsUserManager objects from a UserRepository and a TokenSource. The constructor
 * only stores the two Providers. get() resolves both, the user repository first, and passes them
 * to newInstance, which other code can also call with values it already has.
 */
package app.crash;

import app.domain.interactor.TokenSource;
import app.user.UserRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReaderFactory implements Factory<CrashlyticsUserManager> {
    private final Provider<UserRepository> userRepository;

    private final Provider<TokenSource> tokenSource;

    public ReaderFactory(Provider<UserRepository> userRepositoryProvider, Provider<TokenSource> tokenSourceProvider) {
        userRepository = userRepositoryProvider;
        tokenSource = tokenSourceProvider;
    }

    public static ReaderFactory create(Provider<UserRepository> userRepositoryProvider, Provider<TokenSource> tokenSourceProvider) {
        return new ReaderFactory(userRepositoryProvider, tokenSourceProvider);
    }

    public static CrashlyticsUserManager newInstance(UserRepository userRepository, TokenSource tokenSource) {
        return new CrashlyticsUserManager(userRepository, tokenSource);
    }

    @Override
    public CrashlyticsUserManager get() {
        // A new manager is built on each call.
        return newInstance(userRepository.get(), tokenSource.get());
    }
}
