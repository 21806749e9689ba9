/*
 * Stand-in for the native-ad SDK's loader (the ad service is not rebuilt here). An empty or
 * missing ad unit id delivers nothing; any other id hands the renderer an ad at once.
 */
package adsdk.listener;

import android.content.Context;
import android.text.TextUtils;

import nativead.AdRenderer;
import nativead.NativeAdRequest;

final public class NativeAdSource {
    public final Context context;

    public NativeAdSource(Context context) {
        this.context = context;
    }

    public void load(String adUnitId, AdRenderer renderer) {
        if (!TextUtils.isEmpty(adUnitId)) {
            renderer.bindNativeAd(new NativeAdRequest(adUnitId));
        }
    }
}
