package com.example.bluetoothapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.bluetooth.auto.connector.bluetoothpair.connect.bt.finder.R;

import consent.ConsentDialog;

import consentinfo.ConsentState;

import database.RemoteDatabase;

import interstitial.FullScreenAd;

import prefs.AppPreferences;

import screens.ads.AdCountCheckListener;
import screens.ads.ConsentInfoUpdateListener;
import screens.ads.DeviceTypeResolver;
import screens.ads.FirstScreenAdLoadCallback;
import screens.ads.ScreenClickListener;

/**
 * The launcher. Consent comes first; once it is granted the remote ad ids are refreshed and the
 * splash interstitial is loaded. The start button works from the first frame.
 */
public class FirstScreen extends Activity {
    public ConsentState consentInformation;
    public FullScreenAd interstitialAd;
    private Button startButton;
    private boolean consentGranted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_screen);
        startButton = findViewById(R.id.start_button);
        startButton.setOnClickListener(new ScreenClickListener(this, 1));

        consentInformation = new ConsentState();
        consentInformation.requestUpdate(this,
                () -> ConsentDialog.showIfRequired(this, consentInformation,
                        new ConsentInfoUpdateListener(this)),
                DeviceTypeResolver.FIRST_INSTANCE);
    }

    public Button getStartButton() {
        return startButton;
    }

    /**
     * Start-up past consent runs once, however often consent is reported.
     */
    public void onConsentGranted() {
        if (consentGranted) {
            return;
        }
        consentGranted = true;
        RemoteDatabase.getInstance().getRootReference().child("Meta")
                .addListener(new AdCountCheckListener(this));
    }

    /**
     * Loads the splash interstitial with the stored id; without one the load fails and the start
     * button goes straight on.
     */
    public static void continueStartup(FirstScreen screen) {
        String splashId = AppPreferences.instance.preferences
                .getString("real_Splash_Interstitial_id", null);
        FullScreenAd.load(screen, splashId, new FirstScreenAdLoadCallback(screen));
    }
}
