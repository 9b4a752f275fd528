/*
 * Builds a PlatformManager from a Context. get() resolves the Context provider and passes it to
 * newInstance, which calls the constructor, so each call yields a new PlatformManager. No null
 * check is made on the Context.
 */
package co.ixnovik.ixnovik.core.platform;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlatformManagerFactory implements Factory<PlatformManager> {
  private final Provider<Context> contextProvider;

  public PlatformManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PlatformManagerFactory create(Provider<Context> contextProvider) {
    return new PlatformManagerFactory(contextProvider);
  }

  public static PlatformManager newInstance(Context context) {
    return new PlatformManager(context);
  }

  @Override
  public PlatformManager get() {
    return newInstance(contextProvider.get());
  }
}
