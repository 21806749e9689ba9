/*
 * Stand-in for the ad SDK's logger: writes to the Android log.
 */
package logging;

import android.util.Log;

final public class AdLog {
    public static void d(String message, Throwable error) {
        Log.d("Ads", message, error);
    }
}
