/*
 * Supplies DefaultScopeProvider objects, which need no dependencies; one factory object is shared,
 * but each get() builds a new DefaultScopeProvider.
 */
package co.ixnovik.ixnovik.core;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<DefaultScopeProvider> {
  /**
   * Loaded only on the first getInstance(), so the shared factory is created lazily and only once.
   */
  private static final class InstanceHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();
  }

  public static SingletonFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultScopeProvider newInstance() {
    return new DefaultScopeProvider();
  }

  @Override
  public DefaultScopeProvider get() {
    return newInstance();
  }
}
