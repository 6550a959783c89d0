/*
 * Holds a single AppLovin MAX native ad, and the loader that produced it, in shared state.
 * loadNativeAd creates a loader, attaches NativeAdListener and requests an ad rendered into a view
 * built from the list layout. The listener then stores the loaded ad in nativeAd. destroyAd
 * releases both the ad and the loader, then starts over with a new loader.
 */
package app.watchface2

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.bradavo.miband7.R

object AdManager2 {
    var nativeAd: MaxAd? = null
    /**
     * Only loadNativeAd sets this. destroyAd and the listener use it unguarded, so loadNativeAd
     * must run first or access throws UninitializedPropertyAccessException.
     */
    private lateinit var nativeAdLoader: MaxNativeAdLoader

    fun destroyAd(context: Context) {
        println("on destroy called form face detail")
        // The held ad is destroyed through its loader and cleared first, then the loader is
        // destroyed and a new one built.
        nativeAd?.let { nativeAdLoader.destroy(it) }
        nativeAd = null
        nativeAdLoader.destroy()
        loadNativeAd(context)
    }

    /**
     * Maps the layout's title, body, icon, options and call-to-action views so the SDK can fill
     * them.
     */
    private fun createAdView(context: Context): MaxNativeAdView {
        val binder = MaxNativeAdViewBinder.Builder(R.layout.ad_native_list_v3)
            .setTitleTextViewId(R.id.title_text_view)
            .setBodyTextViewId(R.id.body_text_view)
            .setIconImageViewId(R.id.icon_image_view)
            .setOptionsContentViewGroupId(R.id.options_view)
            .setCallToActionButtonId(R.id.cta_button)
            .build()
        return MaxNativeAdView(binder, context)
    }

    fun loadNativeAd(context: Context) {
        // Initialize Native Ad Loader
         val AD_UNIT_ID = "YOUR_APPLOVIN_NATIVE_AD_UNIT_ID"
        nativeAdLoader = MaxNativeAdLoader(
            AD_UNIT_ID,
            context
        )

        // Set Listener
        nativeAdLoader.setNativeAdListener(NativeAdListener())

        // Load the native ad
        nativeAdLoader.loadAd(createAdView(context))

    }

    class NativeAdListener : MaxNativeAdListener() {
        override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
            // Any previously held ad is destroyed through the current loader before it is
            // replaced, so at most one loaded ad is retained.
            nativeAd?.let { nativeAdLoader.destroy(it) }
            println("native ad in native ad loader loaded with network ${ad.networkName}")
            nativeAd = ad
        }

        override fun onNativeAdExpired(nativeAd: MaxAd) {
            // Reloads through the same loader without passing a view.
            nativeAdLoader.loadAd()
        }

        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            println(error.message)
        }

        override fun onNativeAdClicked(ad: MaxAd) {
            println("native add in faceDetail clicked")
        }
    }

}
