/*
 * Stores a loaded interstitial on FirstScreen and attaches a FirstScreenAdCallback to it. On a
 * load failure the field is cleared, so the start button opens HomeScreen directly.
 */
package screens.ads;

import ads.AdLoadFailure;

import com.example.bluetoothapp.FirstScreen;

import interstitial.FullScreenAd;
import interstitial.InterstitialLoadListener;

final public class FirstScreenAdLoadCallback extends InterstitialLoadListener {
    public final FirstScreen screen;

    public FirstScreenAdLoadCallback(FirstScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAdLoadFailed(AdLoadFailure failure) {
        screen.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(Object object) {
        FullScreenAd ad = (FullScreenAd) object;
        screen.interstitialAd = ad;
        ad.setCallback(new FirstScreenAdCallback(screen));
    }
}
