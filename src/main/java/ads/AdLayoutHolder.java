package ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Where the native ad goes: the activity that shows it, and its R.id.nativeAd container once
 * an ad has been bound.
 */
final public class AdLayoutHolder {
    public static Context myContext;
    public static FrameLayout nativeAdLayout;
}
