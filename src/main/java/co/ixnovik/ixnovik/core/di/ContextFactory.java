/*
 * Supplies the Android Context as the Application instance itself. AppModule.provideContext is
 * called on that Application first, and the Application is read from its provider on each get().
 */
package co.ixnovik.ixnovik.core.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public ContextFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static Context provideContext(AppModule instance, Application application) {
    // Whatever this call returns is discarded. The null check that follows tests the application
    // argument, so a null Application throws NullPointerException no matter what the module does.
    instance.provideContext(application);
    // The application itself is handed out as the context.
    return Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }
}
