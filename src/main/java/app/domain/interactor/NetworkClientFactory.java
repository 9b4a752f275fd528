/*
 * Builds a ChangePasswordInteractor from the user service, the ongoing session holder and the
 * session provider. get() resolves the three providers at call time, in that order, and hands them
 * to newInstance, so each interactor receives whatever those providers return at that moment.
 */
package app.domain.interactor;

import app.user.UserService;
import app.session.SessionProvider;
import co.ixnovik.ixnovik.network.OngoingSessionHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkClientFactory implements Factory<ChangePasswordInteractor> {
	private final Provider<UserService> userServiceProvider;
	private final Provider<OngoingSessionHolder> ongoingSessionHolderProvider;
	private final Provider<SessionProvider> sessionProviderProvider;

	public NetworkClientFactory(
			Provider<UserService> userServiceProvider,
			Provider<OngoingSessionHolder> ongoingSessionHolderProvider,
			Provider<SessionProvider> sessionProviderProvider) {
		this.userServiceProvider = userServiceProvider;
		this.ongoingSessionHolderProvider = ongoingSessionHolderProvider;
		this.sessionProviderProvider = sessionProviderProvider;
	}

	public static NetworkClientFactory create(
			Provider<UserService> userServiceProvider,
			Provider<OngoingSessionHolder> ongoingSessionHolderProvider,
			Provider<SessionProvider> sessionProviderProvider) {
		return new NetworkClientFactory(userServiceProvider, ongoingSessionHolderProvider, sessionProviderProvider);
	}

	/**
	 * Direct construction path, with no providers, for callers that hold all three objects.
	 */
	public static ChangePasswordInteractor newInstance(UserService userService, OngoingSessionHolder ongoingSessionHolder, SessionProvider sessionProvider) {
		return new ChangePasswordInteractor(userService, ongoingSessionHolder, sessionProvider);
	}

	@Override
	public ChangePasswordInteractor get() {
		// No caching: two calls give two interactors.
		return newInstance(userServiceProvider.get(), ongoingSessionHolderProvider.get(), sessionProviderProvider.get());
	}
}
