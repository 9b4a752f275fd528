/*
 * Builds BleManagerFactory objects from a Context, a Handler and a Logger, each pulled from its
 * Provider only when get() runs. The static newInstance does the same construction for callers
 * that already hold the three values.
 */
package app.bluetooth.session;

import android.content.Context;
import android.os.Handler;
import app.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextHandlerFactory implements Factory<BleManagerFactory> {
    private final Provider<Context> context;

    private final Provider<Handler> handler;

    private final Provider<Logger> logger;

    public ContextHandlerFactory(Provider<Context> contextProvider, Provider<Handler> handlerProvider, Provider<Logger> loggerProvider) {
        context = contextProvider;
        handler = handlerProvider;
        logger = loggerProvider;
    }

    public static ContextHandlerFactory create(Provider<Context> contextProvider, Provider<Handler> handlerProvider, Provider<Logger> loggerProvider) {
        return new ContextHandlerFactory(contextProvider, handlerProvider, loggerProvider);
    }

    public static BleManagerFactory newInstance(Context context, Handler handler, Logger logger) {
        return new BleManagerFactory(context, handler, logger);
    }

    @Override
    public BleManagerFactory get() {
        // Each call returns a new BleManagerFactory, because this factory keeps no reference to
        // what it builds.
        return newInstance(context.get(), handler.get(), logger.get());
    }
}
