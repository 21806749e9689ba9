/*
 * Writes analytics log lines to the Android log under the tag Measurement, through an error
 * channel and a warning channel, each fixed to its priority.
 */
package app.measurement.service;

import android.util.Log;

/**
 * The analytics service's log, one channel per level.
 */
public final class Logger {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel warning = new Channel(Log.WARN);

    /**
     * Wraps an app id for a log line.
     */
    public static Object tagId(String appId) {
        // Gives null for a null id, else "appId=" followed by the id, for example "appId=x".
        return appId == null ? null : "appId=" + appId;
    }

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "Measurement", message);
        }

        public void logWithArg(String message, Object arg) {
            // Joined with ": ", so a null arg prints as null.
            log(message + ": " + arg);
        }

        public void logWithArgs(String message, Object first, Object second) {
            log(message + ": " + first + ", " + second);
        }
    }
}
