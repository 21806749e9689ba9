/*
 * Decides whether the installed Play Store package is new enough for Install Referrer by comparing
 * its version code to a fixed minimum; a missing PackageManager or any exception logs a warning
 * and yields false.
 */
package app.measurement.service;

import android.content.pm.PackageManager;

import packages.PackageAccess;
import packages.PackageManagers;

public final class PlayStoreChecker {

    public final MeasurementRuntime owner;

    /**
     * Keeps only the manager's runtime, which supplies the context and logger used by the check.
     */
    public PlayStoreChecker(MeasurementManager manager) {
        this.owner = manager.runtime;
    }

    public final boolean isPlayStoreVersionSupported() {
        try {
            PackageAccess packageManager = PackageManagers.forContext(this.owner.context);
            if (packageManager == null) {
                this.owner.getLogger().warning.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // lowest Play Store version code accepted for Install Referrer
            return packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode >= 80837300;
        } catch (Exception e) {
            this.owner.getLogger().warning.logWithArg("Failed to retrieve Play Store version for Install Referrer", e);
            return false;
        }
    }
}
