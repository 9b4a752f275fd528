package app.bluetooth.session;

import android.content.Context;
import android.os.Handler;
import app.logging.Logger;
import j.a.d;
import l.a.a;

/**
 * Yields BleManagerFactory despite the class name; each get() builds a new one from the current
 * Context, Handler and Logger.
 */
public final class ContextHandlerFactory implements d<BleManagerFactory> {
    private final a<Context> context;

    private final a<Handler> handler;

    private final a<Logger> logger;

    public ContextHandlerFactory(a<Context> contextProvider, a<Handler> handlerProvider, a<Logger> loggerProvider) {
        context = contextProvider;
        handler = handlerProvider;
        logger = loggerProvider;
    }

    public static ContextHandlerFactory create(a<Context> contextProvider, a<Handler> handlerProvider, a<Logger> loggerProvider) {
        return new ContextHandlerFactory(contextProvider, handlerProvider, loggerProvider);
    }

    /**
     * A direct construction path that needs none of the stored fields.
     */
    public static BleManagerFactory newInstance(Context context, Handler handler, Logger logger) {
        return new BleManagerFactory(context, handler, logger);
    }

    @Override
    public BleManagerFactory get() {
        return newInstance(context.get(), handler.get(), logger.get());
    }
}
