/*
 * Handles the outcome of FirstScreen's shown interstitial. Every outcome clears
 * screen.interstitialAd, and both dismissal and a show failure click the start button again, so
 * the repeat click takes the no-ad path that opens HomeScreen.
 */
package screens.ads;

import ads.AdFailure;
import ads.AdScreenCallback;

import com.example.bluetoothapp.FirstScreen;

final public class FirstScreenAdCallback extends AdScreenCallback {
    public final FirstScreen screen;

    public FirstScreenAdCallback(FirstScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAdDismissed() {
        screen.interstitialAd = null;
        screen.getStartButton().performClick();
    }

    @Override
    public void onAdDismissedSilently() {
        // A silent dismissal clears the ad without clicking start.
        screen.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShow(AdFailure failure) {
        screen.interstitialAd = null;
        screen.getStartButton().performClick();
    }
}
