package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.core.EnvironmentResolver;
import co.ixnovik.ixnovik.data.entity.Environment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Environment from an EnvironmentResolver. The resolver provider is read on every get(),
 * so a changed resolver is picked up on the next call.
 */
public final class EntityFactory implements Factory<Environment> {
  private final AppModule module;
  private final Provider<EnvironmentResolver> provider;

  public EntityFactory(AppModule module, Provider<EnvironmentResolver> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * A null Environment from provideAppEnvironment throws NullPointerException.
   */
  public static Environment provideEnvironment(AppModule instance, EnvironmentResolver entity) {
    return Preconditions.checkNotNull(instance.provideAppEnvironment(entity), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EntityFactory create(AppModule module, Provider<EnvironmentResolver> provider) {
    return new EntityFactory(module, provider);
  }

  @Override
  public Environment get() {
    return provideEnvironment(module, provider.get());
  }
}
