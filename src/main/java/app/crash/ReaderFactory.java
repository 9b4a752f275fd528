package app.crash;

import app.domain.interactor.TokenSource;
import app.user.UserRepository;
import j.a.d;
import l.a.a;

/**
 * Yields CrashlyticsUserManager; each get() builds a new one from the current UserRepository and
 * TokenSource.
 */
public final class ReaderFactory implements d<CrashlyticsUserManager> {
    private final a<UserRepository> userRepository;

    private final a<TokenSource> tokenSource;

    public ReaderFactory(a<UserRepository> userRepositoryProvider, a<TokenSource> tokenSourceProvider) {
        userRepository = userRepositoryProvider;
        tokenSource = tokenSourceProvider;
    }

    public static ReaderFactory create(a<UserRepository> userRepositoryProvider, a<TokenSource> tokenSourceProvider) {
        return new ReaderFactory(userRepositoryProvider, tokenSourceProvider);
    }

    /**
     * Argument order matches the CrashlyticsUserManager constructor; usable without the stored
     * fields.
     */
    public static CrashlyticsUserManager newInstance(UserRepository userRepository, TokenSource tokenSource) {
        return new CrashlyticsUserManager(userRepository, tokenSource);
    }

    @Override
    public CrashlyticsUserManager get() {
        return newInstance(userRepository.get(), tokenSource.get());
    }
}
