/*
 * Supplies the DiagnosticDao that DataModule creates from the Application, reading the Application
 * from its provider on every get().
 */
package co.ixnovik.ixnovik.core.di;

import android.app.Application;

import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DiagnosticDaoFactory implements Factory<DiagnosticDao> {
  private final DataModule module;
  private final Provider<Application> applicationProvider;

  public DiagnosticDaoFactory(DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static DiagnosticDaoFactory create(DataModule module, Provider<Application> applicationProvider) {
    return new DiagnosticDaoFactory(module, applicationProvider);
  }

  /**
   * Usable without an instance of this class when the module and Application are already at hand.
   * If the module returns a null DAO, this throws NullPointerException.
   */
  public static DiagnosticDao provideDiagnosticDao(DataModule instance, Application context) {
    return Preconditions.checkNotNull(instance.provideDiagnosticDao(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DiagnosticDao get() {
    // No DAO is cached here, so repeated calls ask the module to build one each time.
    return provideDiagnosticDao(module, applicationProvider.get());
  }
}
