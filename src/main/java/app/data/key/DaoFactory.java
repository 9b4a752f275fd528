/*
 * Supplies KeyMapperProvider instances to the dependency graph. Each get() reads a
 * FeatureFlagProvider from the injected provider and passes it to newInstance, so every call
 * builds a new mapper; create() only wraps the provider.
 */
package app.data.key;

import app.data.FeatureFlagProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DaoFactory implements Factory<KeyMapperProvider> {
  private final Provider<FeatureFlagProvider> featureFlagProvider;

  public DaoFactory(Provider<FeatureFlagProvider> featureFlagProvider) {
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public KeyMapperProvider get() {
    return newInstance(featureFlagProvider.get());
  }

  public static DaoFactory create(Provider<FeatureFlagProvider> featureFlagProvider) {
    return new DaoFactory(featureFlagProvider);
  }

  public static KeyMapperProvider newInstance(FeatureFlagProvider featureFlagProvider) {
    return new KeyMapperProvider(featureFlagProvider);
  }
}
