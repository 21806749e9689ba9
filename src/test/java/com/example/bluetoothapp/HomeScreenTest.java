/*
 * Checks the home screen as the start screen opens it: the offline network dialog, the button to
 * the storage info screen and the native ad slot. openFromStart builds the activity with an
 * explicit intent and runs it through setup. The native ad test writes its ad unit id to
 * preferences before the screen is built.
 */
package com.example.bluetoothapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bluetooth.auto.connector.bluetoothpair.connect.bt.finder.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import nativead.NativeAdBinder;
import nativead.NativeAdRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private static HomeScreen openFromStart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeScreen.class);
        return Robolectric.buildActivity(HomeScreen.class, intent).setup().get();
    }

    @Test
    public void offlineShowsTheNetworkDialogAndItsButtonDismissesIt() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen shows its network dialog, and the dialog's own button
        // dismisses it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeScreen screen = openFromStart();
        assertTrue(screen.networkDialog.isShowing());
        screen.networkDialog.findViewById(R.id.network_dialog_button).performClick();
        assertFalse(screen.networkDialog.isShowing());
    }

    @Test
    public void onlineShowsNoDialogAndOpensTheInfoScreens() {
        HomeScreen screen = openFromStart();
        // Online, the dialog is never created, so the field stays null.
        assertNull(screen.networkDialog);
        screen.findViewById(R.id.storage_button).performClick();
        assertEquals(AEStorageInfoActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedNativeIdShowsOneNativeAdAndANewBindingReplacesIt() {
        // The id is committed before the screen starts, so start-up can read it when requesting
        // the ad.
        AppPreferences.instance.editor.putString("real_Native_id", "native-1").commit();
        HomeScreen screen = openFromStart();
        FrameLayout container = screen.findViewById(R.id.nativeAd);
        assertEquals(1, container.getChildCount());
        NativeAdView ad = (NativeAdView) container.getChildAt(0);
        // The test ad's headline carries the unit id, which shows which request filled the view.
        assertEquals("Test ad native-1", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals(View.VISIBLE, ad.getBodyView().getVisibility());
        assertEquals(View.VISIBLE, ad.getIconView().getVisibility());
        // Visibility follows the ad's content: body and icon are shown, while the advertiser and
        // price views are gone for this ad.
        assertEquals(View.GONE, ad.getAdvertiserView().getVisibility());
        assertEquals(View.GONE, ad.getPriceView().getVisibility());
        // The call to action is the layout's own action view.
        assertSame(ad.getCallToActionView(), ad.findViewById(R.id.nativeAction));

        // A second binding from a new binder reaches the same container and replaces the old view
        // instead of adding one.
        new NativeAdBinder().bindNativeAd(new NativeAdRequest("native-2"));
        assertEquals(1, container.getChildCount());
        NativeAdView second = (NativeAdView) container.getChildAt(0);
        assertNotSame(ad, second);
        assertEquals("Test ad native-2", ((TextView) second.getHeadlineView()).getText().toString());
    }
}
