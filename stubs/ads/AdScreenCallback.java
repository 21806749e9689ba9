/*
 * Stand-in for the ad service's full-screen callback.
 */
package ads;

public abstract class AdScreenCallback {
    public abstract void onAdDismissed();

    public abstract void onAdDismissedSilently();

    public abstract void onAdFailedToShow(AdFailure failure);
}
