/*
 * Stand-in for the native-ad SDK's ad data (not rebuilt here). The ad is made from its ad unit
 * id: headline, body, store, call to action and an image are present; advertiser and price are
 * absent. Each asset is read as over the SDK's binder, so a read may throw RemoteException.
 */
package nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

final public class NativeAdData {
    public final Assets nativeAd;
    public final Image image;

    public NativeAdData(NativeAdRequest request) {
        this.nativeAd = new Assets(request.adUnitId);
        this.image = new Image(new ColorDrawable(Color.rgb(0x21, 0x96, 0xF3)));
    }

    final public static class Assets {
        private final String adUnitId;

        Assets(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getHeadline() throws RemoteException {
            return "Test ad " + adUnitId;
        }

        public String getAdvertiser() throws RemoteException {
            return null;
        }

        public String getBody() throws RemoteException {
            return "An ad served for " + adUnitId;
        }

        public String getPrice() throws RemoteException {
            return null;
        }

        public String getStore() throws RemoteException {
            return "Store";
        }

        public String getCallToAction() throws RemoteException {
            return "Install";
        }
    }

    final public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
