/*
 * Rate limiter that grants every request and never reports a wait.
 */
package app.bluetooth.session;

public final class UnlimitedRateLimiter implements RateLimiter {

    @Override
    public long remainingMillis() {
        return 0;
    }

    @Override
    public boolean get()
    {
        return true;
    }
}
