/*
 * Produces RssiSampleDao values. The static provideRssiSampleDao hands the Application to the
 * DataModule method and refuses null. get() feeds it the stored module plus the Application
 * resolved at that moment.
 */
package co.ixnovik.ixnovik.core.di;

import android.app.Application;

import app.installer.RssiSampleDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RssiSampleDao through DataModule.provideRssiSampleDao; the Application provider is read on
 * each get().
 */
public final class NetworkConfigFactory implements Factory<RssiSampleDao> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public NetworkConfigFactory(DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static NetworkConfigFactory create(DataModule module,
      Provider<Application> applicationProvider) {
    return new NetworkConfigFactory(module, applicationProvider);
  }

  /**
   * Direct entry for callers with both arguments; passing a null module throws
   * NullPointerException when the module method is invoked.
   */
  public static RssiSampleDao provideRssiSampleDao(DataModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideRssiSampleDao(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RssiSampleDao get() {
    return provideRssiSampleDao(module, applicationProvider.get());
  }
}
