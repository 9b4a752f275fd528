/*
 * Builds AddDiagnosticRequestMapper instances as a Dagger Factory from three providers: device
 * info, Gson and Logger. create() wraps the providers. newInstance() calls the constructor
 * directly with ready values.
 */
package co.ixnovik.ixnovik.data.diagnostic.mapper;

import co.ixnovik.ixnovik.data.entity.DeviceInfo;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.logging.Logger;

public final class AddDiagnosticRequestMapper_Factory implements Factory<AddDiagnosticRequestMapper> {
  private final Provider<DeviceInfo> deviceInformationProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Logger> loggerProvider;

  public AddDiagnosticRequestMapper_Factory(Provider<DeviceInfo> deviceInformationProvider,
      Provider<Gson> gsonProvider, Provider<Logger> loggerProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
    this.gsonProvider = gsonProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AddDiagnosticRequestMapper get() {
    // Each get() asks every provider again and builds a new mapper, so this factory itself does
    // not cache instances.
    return newInstance(deviceInformationProvider.get(), gsonProvider.get(), loggerProvider.get());
  }

  public static AddDiagnosticRequestMapper_Factory create(
      Provider<DeviceInfo> deviceInformationProvider, Provider<Gson> gsonProvider,
      Provider<Logger> loggerProvider) {
    return new AddDiagnosticRequestMapper_Factory(deviceInformationProvider, gsonProvider, loggerProvider);
  }

  public static AddDiagnosticRequestMapper newInstance(
      DeviceInfo deviceInformation, Gson gson, Logger logger) {
    return new AddDiagnosticRequestMapper(deviceInformation, gson, logger);
  }
}
