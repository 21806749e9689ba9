/*
 * Stand-in for the ad service's interstitial (not rebuilt here): it shows nothing. A load with an
 * empty or missing ad unit id fails; showing over a finishing activity fails; otherwise the shown
 * ad reports its dismissal at once.
 */
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import ads.AdFailure;
import ads.AdLoadFailure;
import ads.AdScreenCallback;

final public class FullScreenAd {
    public final String adUnitId;
    private AdScreenCallback callback;

    private FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, InterstitialLoadListener listener) {
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onAdLoadFailed(new AdLoadFailure("No ad unit id"));
        } else {
            listener.onAdLoaded(new FullScreenAd(adUnitId));
        }
    }

    public void setCallback(AdScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback == null) {
            return;
        }
        if (activity.isFinishing()) {
            callback.onAdFailedToShow(new AdFailure("Activity is finishing"));
        } else {
            callback.onAdDismissed();
        }
    }
}
