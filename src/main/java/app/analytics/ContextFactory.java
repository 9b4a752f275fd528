/*
 * Builds a FirebaseEventLogger from an Android Context as a Dagger Factory. get() asks the stored
 * Provider for a Context on every call and hands it to newInstance, so each call yields a new
 * logger.
 */
package app.analytics;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory<FirebaseEventLogger> {
    private final Provider<Context> provider;

    public ContextFactory(Provider<Context> contextProvider) {
        provider = contextProvider;
    }

    public static ContextFactory create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static FirebaseEventLogger newInstance(Context context) {
        return new FirebaseEventLogger(context);
    }

    @Override
    public FirebaseEventLogger get() {
        return newInstance(provider.get());
    }
}
