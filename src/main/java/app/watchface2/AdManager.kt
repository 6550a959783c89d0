/*
 * Keeps one app-wide AppLovin MAX interstitial in a shared nullable field and keeps it
 * replenished. loadAd builds a fresh ad, attaches a listener and starts loading. The listener
 * calls loadAd again after the ad is hidden or fails to display, so each shown ad is followed by a
 * new one.
 */
package app.watchface2

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

object AdManager {
    var maxInterstitial: MaxInterstitialAd? = null

    /**
     * Drops the current ad and starts a replacement at once; loadAd assigns the new instance
     * before its load finishes.
     */
    fun reset(context: Context) {
        maxInterstitial = null
        loadAd(context)

    }

    fun loadAd(context: Context) {
        val AD_UNIT_ID = "YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID"
        maxInterstitial = MaxInterstitialAd(AD_UNIT_ID, context)
        maxInterstitial?.setListener(MaxInterstitialListener(context))
        maxInterstitial?.loadAd()
    }

    class MaxInterstitialListener(private val context: Context) : MaxAdListener {
        override fun onAdLoaded(p0: MaxAd) {
            println("inter ad loaded with with network ${p0.networkName}")
        }

        override fun onAdDisplayed(p0: MaxAd) {
            println("ad displayed ")
        }

        override fun onAdHidden(p0: MaxAd) {
            println("ad hidden, loading new inter")
            maxInterstitial = null
            loadAd(context)

        }

        override fun onAdClicked(p0: MaxAd) {
            println("ad clicked ")
        }

        /**
         * A failed load is only logged, and no retry starts here; the field keeps the unloaded ad.
         */
        override fun onAdLoadFailed(p0: String, p1: MaxError) {
            println("ad failed to load ${p1.message}")
        }

        override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {

            println("ad failed to display ${p1.message}, loading new inter")
            maxInterstitial = null
            loadAd(context)

        }
    }
}
