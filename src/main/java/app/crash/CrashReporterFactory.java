/*
 * Produces CrashReporter values backed by CrashlyticsReporter. create hands out one shared factory
 * instance, while get and newInstance build a fresh reporter on every call.
 */
package app.crash;

import dagger.internal.Factory;

public final class CrashReporterFactory implements Factory<CrashReporter> {
    public static CrashReporterFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CrashReporter newInstance() {
        return new CrashlyticsReporter();
    }

    @Override
    public CrashReporter get() {
        return newInstance();
    }

    // Lazily initialised singleton holder.
    private static final class InstanceHolder {
        private static final CrashReporterFactory INSTANCE = new CrashReporterFactory();
    }
}
