package app.measurement.service;

/**
 * Lets a call through when forced or when its interval has passed since the last call it let
 * through; a call let through counts as the last one only when recorded.
 */
public final class RateLimiter {
    public static final long INTERVAL_MILLIS = 60_000;

    public final ThrottledTask owner;
    private long lastMillis = -1;

    public RateLimiter(ThrottledTask owner) {
        this.owner = owner;
    }

    public boolean check(boolean force, boolean record, long nowMillis) {
        if (!force && lastMillis >= 0 && nowMillis - lastMillis < INTERVAL_MILLIS) {
            return false;
        }
        if (record) {
            lastMillis = nowMillis;
        }
        return true;
    }
}
