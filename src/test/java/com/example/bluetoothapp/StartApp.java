package com.example.bluetoothapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app's launcher activity under Robolectric and prints the texts its screen shows.
 * Run by README's start command only; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        FirstScreen screen = Robolectric.buildActivity(FirstScreen.class).setup().get();
        print(screen.getWindow().getDecorView());
        System.out.println("Splash interstitial: "
                + (screen.interstitialAd == null ? "none" : screen.interstitialAd.adUnitId));
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
