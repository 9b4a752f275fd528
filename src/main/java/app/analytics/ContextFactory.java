package app.analytics;

import android.content.Context;

import j.a.d;
import l.a.a;

/**
 * Builds a new FirebaseEventLogger on every get(); nothing is cached here.
 */
public final class ContextFactory implements d<FirebaseEventLogger> {
    private final a<Context> provider;

    public ContextFactory(a<Context> contextProvider) {
        provider = contextProvider;
    }

    public static ContextFactory create(a<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    /**
     * Lets callers that already hold a Context build one without the stored field.
     */
    public static FirebaseEventLogger newInstance(Context context) {
        return new FirebaseEventLogger(context);
    }

    @Override
    public FirebaseEventLogger get() {
        return newInstance(provider.get());
    }
}
