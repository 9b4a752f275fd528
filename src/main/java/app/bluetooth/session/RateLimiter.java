package app.bluetooth.session;

public interface RateLimiter {
    /**
     * Tries to acquire a permit and records the acquisition when it is granted.
     * @return true if the permit was granted
     */
    boolean get();

    /**
     * Milliseconds until a later get() may be granted.
     */
    long remainingMillis();
}
