package co.ixnovik.ixnovik.core.di;

import com.google.gson.f_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonProviderFactory implements Factory<f_2> {
  private final AppModule module;

  public GsonProviderFactory(AppModule module) {
    this.module = module;
  }

  public static GsonProviderFactory create(AppModule module) {
    return new GsonProviderFactory(module);
  }

  public static f_2 provideGson(AppModule instance) {
    // checkNotNull turns a null from provideGson into a NullPointerException with this message
    // instead of injecting null.
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public f_2 get() {
    return provideGson(module);
  }
}
