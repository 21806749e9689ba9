/*
 * Stand-in for the native-ad SDK's loaded ad request: the ad unit it was loaded for.
 */
package nativead;

final public class NativeAdRequest {
    public final String adUnitId;

    public NativeAdRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
