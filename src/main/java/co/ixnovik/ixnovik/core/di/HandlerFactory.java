/*
 * Supplies an android.os.Handler from AppModule.provideMainHandler each time get() runs, with
 * nothing cached here. Preconditions.checkNotNull turns a null from the module into a
 * NullPointerException.
 */
package co.ixnovik.ixnovik.core.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
  private final AppModule module;

  public HandlerFactory(AppModule module) {
    this.module = module;
  }

  public static HandlerFactory create(AppModule module) {
    return new HandlerFactory(module);
  }

  public static Handler provideHandler(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideMainHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Handler get() {
    return provideHandler(module);
  }
}
