/*
 * Stand-in for the native-ad SDK's renderer type (the ad service is not rebuilt here): it is handed
 * each loaded ad.
 */
package nativead;

public abstract class AdRenderer {
    public abstract void bindNativeAd(NativeAdRequest request);
}
