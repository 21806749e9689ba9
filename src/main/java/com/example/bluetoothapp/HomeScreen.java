/*
 * Wires four buttons to start the battery, CPU, display and storage screens. It checks the active
 * network once and shows a dialog when there is none. It then loads a native ad, using the unit id
 * stored in the shared preferences, into static holders.
 */
package com.example.bluetoothapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import ads.AdLayoutHolder;
import ads.AdSourceHolder;

import adsdk.listener.NativeAdSource;

import com.bluetooth.auto.connector.bluetoothpair.connect.bt.finder.R;

import nativead.NativeAdBinder;

import prefs.AppPreferences;

import screens.ads.DismissDialogListener;

/**
 * Opens the four device-info screens, shows a native ad, and tells when there is no network.
 */
public class HomeScreen extends Activity {
    /**
     * Set only when the no-network dialog is shown; otherwise it stays null.
     */
    public Dialog networkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        opens(R.id.battery_button, AEBatteryInfoActivity.class);
        opens(R.id.cpu_button, AECpuInfoActivity.class);
        opens(R.id.display_button, AEDisplayInfoActivity.class);
        opens(R.id.storage_button, AEStorageInfoActivity.class);

        ConnectivityManager connectivity =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no network.
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        // Checked only at creation, so losing or regaining the network later neither shows nor
        // hides the dialog.
        if (network == null || !network.isConnected()) {
            networkDialog = new Dialog(this);
            networkDialog.setContentView(R.layout.network_dialog);
            networkDialog.findViewById(R.id.network_dialog_button)
                    .setOnClickListener(new DismissDialogListener(this));
            networkDialog.show();
        }

        // The binder fills the R.id.nativeAd container of the activity in AdLayoutHolder.
        AdLayoutHolder.myContext = this;
        // The source lives in a static holder, so each new HomeScreen replaces the source made
        // before it.
        AdSourceHolder.nativeAdSource = new NativeAdSource(this);
        AdSourceHolder.nativeAdSource.load(
                AppPreferences.instance.preferences.getString("real_Native_id", null),
                new NativeAdBinder());
    }

    private void opens(int buttonId, Class<? extends Activity> screen) {
        findViewById(buttonId).setOnClickListener(view -> startActivity(new Intent(this, screen)));
    }
}
