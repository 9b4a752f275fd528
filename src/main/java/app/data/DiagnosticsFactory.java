/*
 * Builds a SecurityTimeProvider from a TruthSource, a TruthAuthority and a DiagnosticDispatcher.
 * Construction is split in two. The factory holds Providers and waits until get() to resolve them,
 * while the static newInstance makes the actual constructor call with resolved values. The
 * argument order is truth source, then authority, then dispatcher.
 */
package app.data;

import app.store.factory.TruthAuthority;
import app.store.factory.TruthSource;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiagnosticsFactory implements Factory<SecurityTimeProvider> {
    private final Provider<TruthSource> truthSource;

    private final Provider<TruthAuthority> truthAuthority;

    private final Provider<DiagnosticDispatcher> diagnosticDispatcher;

    public DiagnosticsFactory(Provider<TruthSource> truthSourceProvider, Provider<TruthAuthority> truthAuthorityProvider, Provider<DiagnosticDispatcher> diagnosticDispatcherProvider) {
        truthSource = truthSourceProvider;
        truthAuthority = truthAuthorityProvider;
        diagnosticDispatcher = diagnosticDispatcherProvider;
    }

    public static DiagnosticsFactory create(Provider<TruthSource> truthSourceProvider, Provider<TruthAuthority> truthAuthorityProvider, Provider<DiagnosticDispatcher> diagnosticDispatcherProvider) {
        return new DiagnosticsFactory(truthSourceProvider, truthAuthorityProvider, diagnosticDispatcherProvider);
    }

    public static SecurityTimeProvider newInstance(TruthSource truthSource, TruthAuthority truthAuthority, DiagnosticDispatcher dispatcher) {
        return new SecurityTimeProvider(truthSource, truthAuthority, dispatcher);
    }

    @Override
    public SecurityTimeProvider get() {
        // Each get() queries all three providers afresh, in that order, and returns a new
        // SecurityTimeProvider. Any caching has to come from the providers themselves.
        return newInstance(truthSource.get(), truthAuthority.get(), diagnosticDispatcher.get());
    }
}
