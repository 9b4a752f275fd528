package app.scan.factory;

import app.crash.CrashReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SupportSenderImpl. Each get() resolves SupportService and CrashReporter and
 * builds a new sender.
 */
public final class ScanRepositoryFactory implements Factory<SupportSenderImpl> {
    private final Provider<SupportService> hubProvider;
    private final Provider<CrashReporter> configProvider;

    public ScanRepositoryFactory(Provider<SupportService> hubProvider, Provider<CrashReporter> configProvider) {
        this.hubProvider = hubProvider;
        this.configProvider = configProvider;
    }

    public static ScanRepositoryFactory create(Provider<SupportService> hubProvider, Provider<CrashReporter> configProvider) {
        return new ScanRepositoryFactory(hubProvider, configProvider);
    }

    /**
     * SupportService comes before CrashReporter, matching the SupportSenderImpl constructor.
     */
    public static SupportSenderImpl newInstance(SupportService supportReporter, CrashReporter crashReporter) {
        return new SupportSenderImpl(supportReporter, crashReporter);
    }

    @Override
    public SupportSenderImpl get() {
        return newInstance(hubProvider.get(), configProvider.get());
    }
}
