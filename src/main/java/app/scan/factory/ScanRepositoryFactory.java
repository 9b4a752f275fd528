/*
 * Supplies SupportSenderImpl objects to the injector, pairing a SupportService with a
 * CrashReporter. create keeps both providers, and get resolves them on each call and builds the
 * sender through newInstance.
 */
package app.scan.factory;

import app.crash.CrashReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanRepositoryFactory implements Factory<SupportSenderImpl> {
    private final Provider<SupportService> supportServiceProvider;
    private final Provider<CrashReporter> crashReporterProvider;

    public ScanRepositoryFactory(Provider<SupportService> supportServiceProvider, Provider<CrashReporter> crashReporterProvider) {
        this.supportServiceProvider = supportServiceProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    public static ScanRepositoryFactory create(Provider<SupportService> supportServiceProvider, Provider<CrashReporter> crashReporterProvider) {
        return new ScanRepositoryFactory(supportServiceProvider, crashReporterProvider);
    }

    /**
     * Returns the concrete SupportSenderImpl rather than an interface, so injection points receive
     * the implementation type itself.
     */
    public static SupportSenderImpl newInstance(SupportService supportService, CrashReporter crashReporter) {
        return new SupportSenderImpl(supportService, crashReporter);
    }

    @Override
    public SupportSenderImpl get() {
        // Each call produces a new sender, built with whatever SupportService the provider returns
        // at that moment.
        return newInstance(supportServiceProvider.get(), crashReporterProvider.get());
    }
}
