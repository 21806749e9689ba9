/*
 * Checks that DeviceTypeResolver.FIRST_INSTANCE turns the package manager's system features into a
 * device-type string. The test application starts with none of the checked features and gets the
 * empty string.
 */
package screens.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceTypeResolverTest {
    @Test
    public void deviceTypeFollowsTheSystemFeatures() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", DeviceTypeResolver.FIRST_INSTANCE.getDeviceType(context));
        String[][] cases = {
                {PackageManager.FEATURE_EMBEDDED, "embedded"},
                {PackageManager.FEATURE_AUTOMOTIVE, "auto"},
                {PackageManager.FEATURE_WATCH, "watch"},
                {"android.hardware.type.television", "tv"},
        };
        // Each feature is added on top of the last, so the earlier checks take precedence.
        for (String[] featureAndType : cases) {
            shadowOf(context.getPackageManager()).setSystemFeature(featureAndType[0], true);
            // Features pile up across the loop, so on the third pass embedded, automotive and
            // watch are all set and "watch" is expected; the resolver must therefore test the
            // feature added last first.
            assertEquals(featureAndType[1], DeviceTypeResolver.FIRST_INSTANCE.getDeviceType(context));
        }
    }
}
