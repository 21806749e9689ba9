/*
 * Exercises three measurement helpers under Robolectric: the Play Store version gate for the
 * install referrer, reading a whole HTTP response body, and a task's rate limit with its
 * worker-thread rule. installPlayStore registers a fake Play Store package with the shadow package
 * manager, so one test can move the installed version across the gate's threshold.
 */
package app.measurement.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.sun.net.httpserver.HttpServer;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private static void installPlayStore(long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.android.vending";
        info.setLongVersionCode(versionCode);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void playStoreVersionCheck() {
        Context context = RuntimeEnvironment.getApplication();
        PlayStoreChecker checker = new PlayStoreChecker(new MeasurementManager(new MeasurementRuntime(context)));
        // With no Play Store package installed, the check logs the lookup failure under the
        // Measurement tag and returns false.
        assertFalse(checker.isPlayStoreVersionSupported());
        assertTrue(ShadowLog.getLogsForTag("Measurement").get(0).msg
                .startsWith("Failed to retrieve Play Store version for Install Referrer"));
        // 80837299 and 80837300 sit on either side of the threshold: one below is refused and the
        // threshold itself is accepted, so the version is looked up again on each call.
        installPlayStore(80837299);
        assertFalse(checker.isPlayStoreVersionSupported());
        installPlayStore(80837300);
        assertTrue(checker.isPlayStoreVersionSupported());
    }

    @Test
    public void readsTheWholeResponseBody() throws Exception {
        // A 5000-byte body makes the test fail if the reader stops after a partial read instead of
        // reading to the end of the stream.
        byte[] body = new byte[5000];
        Arrays.fill(body, (byte) 'x');
        // Port 0 lets the system pick a free port, which is read back from getAddress to build the
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            assertArrayEquals(body, ConnectionReader.readConnectionBytes((HttpURLConnection) url.openConnection()));
        } finally {
            // Stopping with no delay in finally frees the port even when the assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void rateLimitAndWorkerThreadOnly() throws Exception {
        ThrottledTask task = new ThrottledTask(new MeasurementRuntime(RuntimeEnvironment.getApplication()));
        assertTrue(task.checkRateLimit(false, true, 1_000));
        assertFalse(task.checkRateLimit(false, true, 1_000 + RateLimiter.INTERVAL_MILLIS - 1));
        assertTrue(task.checkRateLimit(true, false, 1_000 + RateLimiter.INTERVAL_MILLIS - 1));
        // Neither the forced nor this unrecorded call moved the last one.
        assertTrue(task.checkRateLimit(false, false, 1_000 + RateLimiter.INTERVAL_MILLIS));
        assertTrue(task.checkRateLimit(false, true, 1_000 + RateLimiter.INTERVAL_MILLIS));
        assertFalse(task.checkRateLimit(false, true, 1_000 + 2 * RateLimiter.INTERVAL_MILLIS - 1));

        // setActive refuses to run on the test thread and leaves active unchanged. Submitted to
        // the runtime's task executor it takes effect, and get waits for it to finish.
        assertThrows(IllegalStateException.class, () -> task.setActive(false));
        assertTrue(task.active);
        task.runtime.getTaskExecutor().submit(() -> task.setActive(false)).get();
        assertFalse(task.active);
    }
}
