package app.bluetooth.session;

import co.ixnovik.ixnovik.core.Clock;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Grants at most WINDOW_SIZE permits within any WINDOW_MILLIS period, using a ring buffer of grant times.
 */
public final class SlidingWindowRateLimiter implements RateLimiter
{
    private static final int WINDOW_SIZE = 5;
    private static final long WINDOW_MILLIS = TimeUnit.SECONDS.toMillis(30L);

    private final Clock clock;
    private long[] timestamps;
    private int index;

    public SlidingWindowRateLimiter(Clock clock) {
        this.clock = clock;
        index = 0;
        timestamps = new long[WINDOW_SIZE];
        // -1 marks an unused slot, so the first five requests are granted without a time check.
        Arrays.fill(timestamps, -1);
    }

    private void recordAcquire() {
        // Index moves before the write, so the first grant lands in slot 1 and index always points
        // at the newest grant.
        index = (index + 1) % WINDOW_SIZE;
        timestamps[index] = clock.millis();
    }

    private boolean isWindowExpired() {
        final long timestamp = oldestTimestamp();
        // The check is strict: with grants at 0–4 s, a sixth is denied at exactly 30 s and granted
        // at 30.001 s.
        return timestamp == -1
                || clock.millis() - timestamp > WINDOW_MILLIS;
    }

    // The slot after the current one holds the oldest recorded grant, or -1 if unused.
    private long oldestTimestamp() {
        final int index = (this.index + 1) % WINDOW_SIZE;
        return timestamps[index];
    }

    @Override
    public long remainingMillis() {
        final long timestamp = oldestTimestamp();
        final long elapsed = clock.millis() - timestamp;

        // For example, with the oldest grant at 10 000 ms and now at 25 000 ms, 15 000 ms remain.
        return WINDOW_MILLIS - elapsed;
    }

    @Override
    public boolean get() {
        if (isWindowExpired())
        {
            recordAcquire();
            return true;
        }
        else return false;
    }

}
