/*
 * Runs the band 7 face detail screen. onCreate shows a native ad, binds the face from the
 * watchFace extra and observes the view model. The download button starts downloadBin and counts a
 * download. When downloading turns false, sendBinToDevice looks for the connected band by name and
 * hands the saved binfile.bin to viewModel.connect; if no band is found, it offers to open the
 * companion app. The view model also handles favourites and translates tags.
 */
package com.bradavo.miband7.devices.miband7

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.net.toUri
import app.databinding.MainScreenBinding
import app.watchface2.AdManager
import app.watchface2.AdManager2
import app.watchface2.PreferenceStore
import app.watchface2.showErrorToast
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.bradavo.miband7.R
import com.bradavo.miband7.models.WatchFaceItem
import com.bradavo.miband7.views.SearchList
import dialog.ActionDialog
import java.io.File
import javax.inject.Inject

/**
 * Detail screen of a band 7 face (started with the extra "watchFace"): shows it, keeps it as a
 * favourite, downloads it and installs it on the connected band.
 */
class FaceDetailBand7 : BaseFaceDetailActivity7() {

    @Inject
    lateinit var preferences: PreferenceStore

    private val viewModel: FaceDetailBand7ViewModel by viewModels()
    private lateinit var binding: MainScreenBinding
    private lateinit var watchFace: WatchFaceItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        showNativeAd()
        // The screen requires this extra. Without it, !! throws and the activity does not start.
        watchFace = intent.getParcelableExtra("watchFace")!!
        bindWatchFace()
        // Once a download has ended, the file is sent to the band.
        viewModel.getDownloading().observe(this) { if (!it) sendBinToDevice() }
        viewModel.getSyncFailed().observe(this) { if (it) showErrorToast(getString(R.string.installFailed)) }
        // On Android 12 and later, the BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime grants are
        // requested. The code does not wait for the result before going on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestPermissions(arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT), 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager2.destroyAd(this)
    }

    private fun bindWatchFace() {
        viewModel.loadImage(binding.iconImage, watchFace.image)
        binding.badgeText.text = viewModel.translate(watchFace.language)
        binding.footerText.text = watchFace.timeformat
        binding.statusText.text = viewModel.translate(watchFace.type)
        binding.actionButton.text = watchFace.author
        // Maps each feature name of the comma-separated specification to the label that shows it.
        // split does not trim, so a name must match its key exactly. Example: "Steps,Pulse" makes
        // textThree and textTwo visible.
        val specs = mapOf(
            "Battery" to binding.subtitleText, "Steps" to binding.textThree, "Date" to binding.valueText,
            "Day" to binding.detailText, "Time" to binding.textFour, "Weather" to binding.textFive,
            "PAI" to binding.textOne, "Calorie" to binding.labelText, "Pulse" to binding.textTwo,
            "Distance" to binding.captionText, "Alarm" to binding.titleText
        )
        watchFace.specification.split(",").forEach { specs[it]?.visibility = View.VISIBLE }
        showFavorite(viewModel.isFavorite(watchFace.objectId))
    }

    private fun showFavorite(favorite: Boolean) =
        binding.leftIcon.setImageResource(if (favorite) R.drawable.favoriteFilled else R.drawable.favoriteOutline)

    fun onClick(view: View) {
        when (view.id) {
            R.id.backButton -> onBackPressed()
            R.id.favoriteButton -> {
                // The new state is taken from the stored favourites, not from the icon, and then
                // flipped.
                val favorite = !viewModel.isFavorite(watchFace.objectId)
                if (favorite) viewModel.addFavorite(watchFace.objectId) else viewModel.removeFavorite(watchFace.objectId)
                showFavorite(favorite)
            }
            R.id.downloadButton -> {
                viewModel.downloadBin(watchFace.url, this)
                // The download is counted as soon as it starts, not when it completes.
                viewModel.updateDownloads(watchFace.objectId)
            }
            R.id.authorButton -> startActivity(Intent(this, SearchList::class.java).putExtra("query", watchFace.author.toString()))
            R.id.shareButton -> startActivity(
                Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.watchfaces")
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun sendBinToDevice() {
        val bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        // Only a band already connected over GATT with exactly this name is used. If several
        // match, the first one wins.
        val device = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)
            .firstOrNull { it.name == "Xiaomi Smart Band 7" }
        if (device == null) {
            // With no band found, a dialog offers to open the companion app.
            // getLaunchIntentForPackage returns null when that app is not installed, and then the
            // button only closes the dialog.
            val view = LayoutInflater.from(this).inflate(R.layout.dialogOpenMiFitness, null)
            val dialog = ActionDialog(this, true).setView(view)
            view.findViewById<View>(R.id.openMiFitnessButton).setOnClickListener {
                dialog.dismiss()
                packageManager.getLaunchIntentForPackage("com.xiaomi.wearable")?.let { startActivity(it) }
            }
            dialog.show()
            return
        }
        // Passes the path the download saved to, under the binFile external folder.
        viewModel.connect(device, File(getExternalFilesDir("binFile"), "binfile.bin").toUri(), this)
        // The interstitial is shown only if one is already loaded; this screen does not load one.
        if (AdManager.maxInterstitial?.isReady == true) {
            AdManager.maxInterstitial?.showAd(this)
        }
    }

    private fun showNativeAd() {
        val binder = MaxNativeAdViewBinder.Builder(R.layout.nativeAdLayout)
            .setTitleTextViewId(R.id.adTitle)
            .setBodyTextViewId(R.id.adBody)
            .setIconImageViewId(R.id.adIcon)
            .setOptionsContentViewGroupId(R.id.adOptions)
            .setCallToActionButtonId(R.id.adCallToAction)
            .build()
        val loader = MaxNativeAdLoader("YOUR_AD_UNIT_ID", this)
        // Renders the native ad AdManager2 preloaded, if there is one. Otherwise it loads an ad
        // and places it when the listener reports it loaded.
        val preloaded = AdManager2.nativeAd
        if (preloaded != null) {
            val adView = MaxNativeAdView(binder, this)
            loader.render(adView, preloaded)
            placeNativeAd(adView)
        } else {
            loader.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) = placeNativeAd(nativeAdView)
            })
            loader.loadAd(MaxNativeAdView(binder, this))
        }
    }

    private fun placeNativeAd(adView: View?) {
        // Hides cardPrimary and puts the ad into frameContainer, removing any earlier ad first.
        binding.cardPrimary.visibility = View.GONE
        binding.frameContainer.visibility = View.VISIBLE
        binding.frameContainer.removeAllViews()
        binding.frameContainer.addView(adView)
    }
}
