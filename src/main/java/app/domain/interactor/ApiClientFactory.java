/*
 * Builds a new GetPlaces on every get() from three providers that stay unresolved until then. Each
 * call asks the key, keychain and domain repository providers once, in that order, and passes the
 * results to the constructor through newInstance. The factory itself can be made with create or
 * the public constructor, with the same result.
 */
package app.domain.interactor;

import app.data.key.KeyRepository;
import app.keychain.data.KeychainRepository;
import co.ixnovik.ixnovik.common.DomainRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiClientFactory implements Factory<GetPlaces> {
	private final Provider<KeyRepository> keyRepositoryProvider;
	private final Provider<KeychainRepository> keychainRepositoryProvider;
	private final Provider<DomainRepository> domainRepositoryProvider;

	public ApiClientFactory(
			Provider<KeyRepository> keyRepositoryProvider,
			Provider<KeychainRepository> keychainRepositoryProvider,
			Provider<DomainRepository> domainRepositoryProvider) {
		this.keyRepositoryProvider = keyRepositoryProvider;
		this.keychainRepositoryProvider = keychainRepositoryProvider;
		this.domainRepositoryProvider = domainRepositoryProvider;
	}

	public static ApiClientFactory create(
			Provider<KeyRepository> keyRepositoryProvider,
			Provider<KeychainRepository> keychainRepositoryProvider,
			Provider<DomainRepository> domainRepositoryProvider) {
		return new ApiClientFactory(keyRepositoryProvider, keychainRepositoryProvider, domainRepositoryProvider);
	}

	/**
	 * Static, so a caller that already holds the three repositories can build a GetPlaces without
	 * any providers.
	 */
	public static GetPlaces newInstance(KeyRepository keyRepository, KeychainRepository keychainRepository, DomainRepository domainRepository) {
		return new GetPlaces(keyRepository, keychainRepository, domainRepository);
	}

	@Override
	public GetPlaces get() {
		// Java evaluates arguments left to right, so a provider that throws stops creation before
		// the later providers are asked.
		return newInstance(keyRepositoryProvider.get(), keychainRepositoryProvider.get(), domainRepositoryProvider.get());
	}
}
