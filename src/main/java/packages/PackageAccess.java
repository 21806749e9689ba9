/*
 * Wraps one PackageManager and forwards getPackageInfo to it, passing the flags through and
 * letting NameNotFoundException reach the caller.
 */
package packages;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageAccess {
    public final PackageManager packageManager;

    public PackageAccess(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public PackageInfo getPackageInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }
}
