/*
 * Drives the start screen's start-up under Robolectric. Each test writes remote JSON to a
 * temporary file, points the remote database at it through a system property and builds the
 * activity. It then checks the stored preferences, the splash interstitial and the start button's
 * way to the home screen. dropData clears the property after each test, so no later test reads a
 * stale file.
 */
package com.example.bluetoothapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import database.RemoteDatabase;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import prefs.AppPreferences;
import screens.ads.ConsentInfoUpdateListener;
import screens.ads.LoadingDialogJob;

@RunWith(RobolectricTestRunner.class)
public class FirstScreenTest {
    /**
     * These are the six ad unit ids. Tests splice them after a Meta node, whose count decides
     * whether the ids are stored.
     */
    private static final String IDS = "\"AdIds\": {\"appId\": \"app\", \"intId\": \"int\", \"natId\": \"nat\","
            + " \"banId\": \"ban\", \"openId\": \"open\", \"splashId\": \"splash\"}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void dropData() {
        System.clearProperty(RemoteDatabase.FILE_PROPERTY);
    }

    private FirstScreen start(String remoteData) throws Exception {
        File data = folder.newFile();
        Files.writeString(data.toPath(), remoteData);
        System.setProperty(RemoteDatabase.FILE_PROPERTY, data.getPath());
        // setup runs the activity through its creation, so start-up has already read the file when
        // this returns.
        return Robolectric.buildActivity(FirstScreen.class).setup().get();
    }

    private static SharedPreferences preferences() {
        return AppPreferences.instance.preferences;
    }

    @Test
    public void higherRemoteCountStoresItAndTheIdsAndLoadsTheSplashAd() throws Exception {
        FirstScreen screen = start("{\"Meta\": {\"count\": 2, \"version\": 1}, " + IDS + "}");
        // The remote count 2 beats the stored default of 0, so the count and each id are saved
        // under their real_ keys.
        assertEquals(2, preferences().getInt("count", 0));
        assertEquals("app", preferences().getString("real_app_id", null));
        assertEquals("int", preferences().getString("real_Interstitial_id", null));
        assertEquals("nat", preferences().getString("real_Native_id", null));
        assertEquals("ban", preferences().getString("real_Banner_id", null));
        assertEquals("open", preferences().getString("real_App_Open_id", null));
        assertEquals("splash", screen.interstitialAd.adUnitId);
    }

    @Test
    public void countNotAboveTheStoredOneKeepsTheStoredIds() throws Exception {
        // A stored count equal to the remote one is not newer: the ids are not written and the ad
        // uses the stored splash id.
        preferences().edit().putInt("count", 2).putString("real_Splash_Interstitial_id", "stored").commit();
        FirstScreen screen = start("{\"Meta\": {\"count\": 2}, " + IDS + "}");
        assertNull(preferences().getString("real_app_id", null));
        assertEquals("stored", screen.interstitialAd.adUnitId);
    }

    @Test
    public void emptyMetaNodeStopsStartUp() throws Exception {
        // Without a Meta node, start-up stops before saving a count or loading an ad.
        FirstScreen screen = start("{" + IDS + "}");
        assertEquals(0, preferences().getInt("count", 0));
        assertNull(screen.interstitialAd);
    }

    @Test
    public void consentFailsOfflineAndStartUpWaitsUntilItIsAllowed() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the consent update fails, so the test drives the listener's error
        // path by hand.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FirstScreen screen = start("{\"Meta\": {\"count\": 2}, " + IDS + "}");
        ConsentInfoUpdateListener listener = new ConsentInfoUpdateListener(screen);
        listener.onConsentError(null);
        // While consent is not allowed, an error stops start-up and nothing is stored. After the
        // form finishes, the same error lets start-up go on and save the count.
        assertFalse(screen.consentInformation.isAllowed());
        assertEquals(0, preferences().getInt("count", 0));

        screen.consentInformation.formFinished();
        listener.onConsentError(null);
        assertEquals(2, preferences().getInt("count", 0));
    }

    @Test
    public void startWithAnAdShowsItAfterTheLoadingDialogThenOpensHome() throws Exception {
        FirstScreen screen = start("{\"Meta\": {\"count\": 1}, " + IDS + "}");
        // With an ad loaded, the click shows the loading dialog and waits instead of leaving.
        screen.getStartButton().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());

        // Advancing the main looper by the job's delay dismisses the dialog and shows the ad.
        // After that the test expects the ad reference cleared, home opened and the screen
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LoadingDialogJob.DELAY_MILLIS));
        assertFalse(dialog.isShowing());
        assertNull(screen.interstitialAd);
        assertEquals(HomeScreen.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adLoadFailsWithoutASplashIdAndStartOpensHomeAtOnce() throws Exception {
        // AdIds has no splash id, so the ad never loads and the click skips the dialog and goes
        // straight to home.
        FirstScreen screen = start("{\"Meta\": {\"count\": 1}, \"AdIds\": {\"appId\": \"app\"}}");
        assertNull(screen.interstitialAd);
        screen.getStartButton().performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HomeScreen.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
