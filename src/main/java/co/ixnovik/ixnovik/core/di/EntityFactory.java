/*
 * Resolves the Environment in two steps. get() first obtains an EnvironmentResolver from its
 * provider, then asks AppModule.provideAppEnvironment to turn that resolver into an Environment.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.core.EnvironmentResolver;
import co.ixnovik.ixnovik.data.entity.Environment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EntityFactory implements Factory<Environment> {
  private final AppModule module;
  private final Provider<EnvironmentResolver> environmentResolverProvider;

  public EntityFactory(AppModule module, Provider<EnvironmentResolver> environmentResolverProvider) {
    this.module = module;
    this.environmentResolverProvider = environmentResolverProvider;
  }

  public static Environment provideEnvironment(AppModule instance, EnvironmentResolver environmentResolver) {
    // A null Environment throws NullPointerException, while the resolver passed in is forwarded
    // without any check of its own.
    return Preconditions.checkNotNull(instance.provideAppEnvironment(environmentResolver), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EntityFactory create(AppModule module, Provider<EnvironmentResolver> environmentResolverProvider) {
    return new EntityFactory(module, environmentResolverProvider);
  }

  @Override
  public Environment get() {
    // Resolution reruns on every call, so the returned Environment reflects the resolver supplied
    // at call time, not at construction.
    return provideEnvironment(module, environmentResolverProvider.get());
  }
}
