/*
 * Loads one AdMob interstitial into a shared nullable field. loadAd starts an asynchronous load.
 * The callback stores the ad on success and clears the field on failure, so interstitialAd stays
 * null until a load succeeds.
 */
package app.watchface2

import android.content.ContentValues
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object InterstitialAdManager {
    var interstitialAd: InterstitialAd? = null

    /**
     * Clears the current ad before the new load, so the field reads null until the callback fires.
     */
    fun reset(context: Context) {
        interstitialAd = null
        loadAd(context)

    }

    fun loadAd(context: Context) {
        println("inter ad loading in faceslist")
        val AD_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, AD_UNIT_ID, adRequest, InterstitialAdListener())

    }

    class InterstitialAdListener : InterstitialAdLoadCallback() {
        override fun onAdLoaded(inter: InterstitialAd) {
            println(" inter Ad was loaded.")
            interstitialAd = inter
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            Log.d(ContentValues.TAG, adError.toString())
            interstitialAd = null
        }
    }
}
