/*
 * Builds a RequestPasswordReset from the user service, asking the one provider only when get() is
 * called.
 */
package app.domain.interactor;

import app.user.UserService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory<RequestPasswordReset> {
	private final Provider<UserService> userServiceProvider;

	public ViewModelFactory(Provider<UserService> userServiceProvider) {
		this.userServiceProvider = userServiceProvider;
	}

	public static ViewModelFactory create(Provider<UserService> userServiceProvider) {
		return new ViewModelFactory(userServiceProvider);
	}

	public static RequestPasswordReset newInstance(UserService userService) {
		// Direct construction for callers that hold a UserService.
		return new RequestPasswordReset(userService);
	}

	@Override
	public RequestPasswordReset get() {
		// No caching; each call creates a new object.
		return newInstance(userServiceProvider.get());
	}
}
