/*
 * Renders a native ad into the current screen. bindNativeAd wraps the request in NativeAdData and
 * inflates a NativeAdView. It then registers a view for each asset, fills or hides those views,
 * and swaps the result into the FrameLayout container. The Context in AdLayoutHolder.myContext
 * supplies both the inflater and the container, so it must be an Activity before any call. Each
 * call also overwrites AdLayoutHolder.nativeAdLayout.
 */
package nativead

import android.app.Activity
import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bluetooth.auto.connector.bluetoothpair.connect.bt.finder.R
import com.google.android.gms.ads.nativead.NativeAdView
import ads.AdLayoutHolder
import ads.AdSourceHolder
import logging.AdLog
import adsdk.listener.NativeAdSource

class NativeAdBinder : AdRenderer() {
   val nativeAdSource: NativeAdSource = AdSourceHolder.nativeAdSource

   override fun bindNativeAd(request: NativeAdRequest) {
      val nativeAdData = NativeAdData(request)

      // The view is inflated with a null parent, so it stays detached until it is added to the
      // container at the end. This cast throws if the layout root is not a NativeAdView.
      val nativeAd = (AdLayoutHolder.myContext as Activity).layoutInflater.inflate(R.layout.lib_native_ad_layout,
         null) as NativeAdView
      // Each id must exist in the inflated layout, because the later !! accesses throw on a
      // missing view.
      nativeAd.mediaView = nativeAd.findViewById(R.id.nativeMedia)
      nativeAd.headlineView = nativeAd.findViewById(R.id.nativeHeadline)
      nativeAd.advertiserView = nativeAd.findViewById(R.id.nativeAdvertiser)
      nativeAd.iconView = nativeAd.findViewById(R.id.nativeIcon)
      nativeAd.bodyView = nativeAd.findViewById(R.id.nativeBody)
      nativeAd.priceView = nativeAd.findViewById(R.id.nativePrice)
      nativeAd.storeView = nativeAd.findViewById(R.id.nativeStore)
      nativeAd.callToActionView = nativeAd.findViewById(R.id.nativeAction)
      (nativeAd.headlineView as TextView?)!!.text = try {
         nativeAdData.nativeAd.headline
      } catch (e: RemoteException) {
         AdLog.d("", e)
         null
      }

      // Each optional text asset is read twice: once to decide visibility and once to fill the
      // view. A RemoteException on the first read is logged and treated as a missing value, so the
      // view is hidden.
      if (try {
            nativeAdData.nativeAd.advertiser
         } catch (e: RemoteException) {
            AdLog.d("", e)
            null
         } == null
      ) {
         nativeAd.advertiserView!!.visibility = View.GONE
      } else {
         (nativeAd.advertiserView as TextView?)!!.text = try {
            nativeAdData.nativeAd.advertiser
         } catch (e: RemoteException) {
            AdLog.d("", e)
            null
         }
      }

      // The icon depends on the image field of NativeAdData rather than on a value read from the
      // ad.
      if (nativeAdData.image == null) {
         nativeAd.iconView!!.visibility = View.GONE
      } else {
         (nativeAd.iconView as ImageView?)!!.setImageDrawable(nativeAdData.image!!.drawable)
      }

      if (try {
            nativeAdData.nativeAd.body
         } catch (e: RemoteException) {
            AdLog.d("", e)
            null
         } == null
      ) {
         nativeAd.bodyView!!.visibility = View.GONE
      } else {
         (nativeAd.bodyView as TextView?)!!.text = try {
            nativeAdData.nativeAd.body
         } catch (e: RemoteException) {
            AdLog.d("", e)
            null
         }
      }

      if (try {
            nativeAdData.nativeAd.price
         } catch (e: RemoteException) {
            AdLog.d("", e)
            null
         } == null
      ) {
         nativeAd.priceView!!.visibility = View.GONE
      } else {
         (nativeAd.priceView as TextView?)!!.text = try {
            nativeAdData.nativeAd.price
         } catch (e: RemoteException) {
            AdLog.d("", e)
            null
         }
      }

      if (try {
            nativeAdData.nativeAd.store
         } catch (e: RemoteException) {
            AdLog.d("", e)
            null
         } == null
      ) {
         nativeAd.storeView!!.visibility = View.GONE
      } else {
         (nativeAd.storeView as TextView?)!!.text = try {
            nativeAdData.nativeAd.store
         } catch (e: RemoteException) {
            AdLog.d("", e)
            null
         }
      }

      if (try {
            nativeAdData.nativeAd.callToAction
         } catch (e: RemoteException) {
            AdLog.d("", e)
            null
         } == null
      ) {
         nativeAd.callToActionView!!.visibility = View.GONE
      } else {
         (nativeAd.callToActionView as Button?)!!.text = try {
            nativeAdData.nativeAd.callToAction
         } catch (e: RemoteException) {
            AdLog.d("", e)
            null
         }
      }

      nativeAd.setNativeAd(nativeAdData)
      AdLayoutHolder.nativeAdLayout =
         (AdLayoutHolder.myContext as Activity).findViewById<FrameLayout>(R.id.nativeAd)
      // Clearing the container first means only the newest ad is shown. A second call replaces the
      // first ad view instead of stacking below it.
      AdLayoutHolder.nativeAdLayout.removeAllViews()

      AdLayoutHolder.nativeAdLayout.addView(nativeAd)
   }
}
