package packages;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageManagers {
    /**
     * Null when the context has no package manager.
     */
    public static PackageAccess forContext(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager == null ? null : new PackageAccess(packageManager);
    }
}
