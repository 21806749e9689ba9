/*
 * Serves two unrelated callbacks: it logs consent update failures, and it classifies the device
 * from a Context by its system features. The class has no instance fields, so its three shared
 * instances behave identically.
 */
package screens.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import components.ComponentValue;

import consent.ConsentError;
import consent.ConsentUpdateFailureListener;

final public class DeviceTypeResolver implements ConsentUpdateFailureListener,
        ComponentValue.Extractor {
    public static final DeviceTypeResolver FIRST_INSTANCE = new DeviceTypeResolver();
    public static final DeviceTypeResolver SECOND_INSTANCE = new DeviceTypeResolver();
    public static final DeviceTypeResolver THIRD_INSTANCE = new DeviceTypeResolver();

    public void onUpdateFailure(ConsentError formError) {
        // formError is dereferenced directly, so a null error throws NullPointerException while
        // the message is built.
        String message = String.format(
                "%s: %s",
                formError.code,
                formError.message
        );

        Log.w("CONSENT_FORM", message);
    }

    @Override
    public String getDeviceType(Object any) {
        Context context = (Context) any;
        // Checks run in the order tv, watch, auto, embedded, and the first match wins; automotive
        // is tested only on API 23+ and embedded only on API 26+. Example: a device declaring both
        // television and watch returns "tv", and a device with none of these features returns "".
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television")
                ? "tv" :
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH) ? "watch" :
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                           context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)
                                ? "auto" :
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                                    context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_EMBEDDED) ?
                                        "embedded" : "";
    }
}
