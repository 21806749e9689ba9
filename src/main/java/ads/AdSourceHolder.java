package ads;

import adsdk.listener.NativeAdSource;

/**
 * The native-ad loader of the screen that shows ads; set before a binder is made.
 */
final public class AdSourceHolder {
    public static NativeAdSource nativeAdSource;
}
