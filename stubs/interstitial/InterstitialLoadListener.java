/*
 * Stand-in for the ad service's interstitial load callback.
 */
package interstitial;

import ads.AdLoadFailure;

public abstract class InterstitialLoadListener {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdLoadFailed(AdLoadFailure failure);
}
