package app.data;

import app.store.factory.TruthAuthority;
import app.store.factory.TruthSource;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;
import j.a.d;
import l.a.a;

/**
 * Yields SecurityTimeProvider built from TruthSource, TruthAuthority and DiagnosticDispatcher;
 * every get() creates a new instance.
 */
public final class DiagnosticsFactory implements d<SecurityTimeProvider> {
    private final a<TruthSource> truthSource;

    private final a<TruthAuthority> truthAuthority;

    private final a<DiagnosticDispatcher> diagnosticDispatcher;

    public DiagnosticsFactory(a<TruthSource> truthSourceProvider, a<TruthAuthority> truthAuthorityProvider, a<DiagnosticDispatcher> diagnosticDispatcherProvider) {
        truthSource = truthSourceProvider;
        truthAuthority = truthAuthorityProvider;
        diagnosticDispatcher = diagnosticDispatcherProvider;
    }

    public static DiagnosticsFactory create(a<TruthSource> truthSourceProvider, a<TruthAuthority> truthAuthorityProvider, a<DiagnosticDispatcher> diagnosticDispatcherProvider) {
        return new DiagnosticsFactory(truthSourceProvider, truthAuthorityProvider, diagnosticDispatcherProvider);
    }

    /**
     * Parameter order mirrors the SecurityTimeProvider constructor: source, authority, then
     * dispatcher. Keep get() in step with it.
     */
    public static SecurityTimeProvider newInstance(TruthSource truthSource, TruthAuthority truthAuthority, DiagnosticDispatcher dispatcher) {
        return new SecurityTimeProvider(truthSource, truthAuthority, dispatcher);
    }

    @Override
    public SecurityTimeProvider get() {
        return newInstance(truthSource.get(), truthAuthority.get(), diagnosticDispatcher.get());
    }
}
