/*
 * Shows the details of one watch face, lets the user download its bin file, and then sends that
 * file to a connected band over Bluetooth. The watch face comes in as a parcelable intent extra.
 * bindWatchFace copies it into fields and onto the layout, while the view model handles preview
 * loading, favorites, the download and the device connection. The download LiveData drives the
 * transfer: when it changes from true to false, sendBinWhenDownloaded sets binFileUri and then
 * calls sendBinToDevice, which reads that URI. A native ad replaces the primary card, and a
 * preloaded ad held by AdManager2 is reused when present.
 */
package com.bradavo.miband7.devices.miband6

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.google.android.material.button.MaterialButton
import com.bradavo.miband7.models.WatchFaceItem
import com.bradavo.miband7.views.SearchList
import app.databinding.MainScreenBinding
import dialog.ActionDialog
import kotlinx.coroutines.launch
import app.watchface2.AdManager
import app.watchface2.AdManager2
import app.watchface2.PreferenceStore
import com.bradavo.miband7.R.id as ViewIds
import com.bradavo.miband7.R.color as ColorIds
import com.bradavo.miband7.R.drawable as DrawableIds
import com.bradavo.miband7.R.layout as LayoutIds
import com.bradavo.miband7.R.string as StringIds
import tooltip.Tooltip
import tooltip.TooltipBuilder
import java.io.File
import javax.inject.Inject

class FaceDetailBand6 : BaseFaceDetailActivity6() {

    private lateinit var binding: MainScreenBinding

    private var image: String? = null
    /**
     * binUrl, objectId and author are set only in bindWatchFace, so the click handlers that read
     * them depend on the watchFace extra having been present in the intent.
     */
    private lateinit var binUrl: String
    private lateinit var objectId: String
    private var title: String? = null
    private lateinit var author: String
    private var downloads: Int = 0
    /**
     * Holds the last downloading value the observer received, so that sendBinWhenDownloaded can
     * detect the step from true to false.
     */
    private var downloadRunning = false

    private val viewModel: FaceDetailBand6ViewModel by viewModels()

    private var device: BluetoothDevice? = null
    /**
     * Assigned in sendBinWhenDownloaded just before sendBinToDevice reads it; reading it earlier
     * would throw for an uninitialized lateinit.
     */
    private lateinit var binFileUri: Uri

    /**
     * Lazy, so the system service lookup waits until the first use in sendBinToDevice, when the
     * activity already has a context; a plain initializer would run at construction.
     */
    private val bluetoothManager: BluetoothManager by lazy {
        getSystemBluetoothManager()
    }

    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * activity starts, as the result API requires. Each grant result is handed to
     * onPermissionsResult.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { perms ->
            onPermissionsResult(perms)
        }

    @Inject
    lateinit var preferences: PreferenceStore

    private val downloadObserver = Observer<Boolean> { isDownloading ->
        sendBinWhenDownloaded(this@FaceDetailBand6, isDownloading)
    }

    private val statusObserver = Observer<Boolean> { isReady ->
        onStatusChanged(isReady)
    }

    // -----------------------------
    // LIFECYCLE METHODS
    // -----------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        preferences.getBoolean("adsRemoved")

        loadNativeAd()
        // If the extra is absent, nothing is bound and the layout keeps its defaults.
        intent.getParcelableExtra<WatchFaceItem>("watchFace")?.let {
            bindWatchFace(it)
        }


        // Both observers are tied to this activity's lifecycle, so they are called only while it
        // is started and are removed when it is destroyed.
        viewModel.downloading.observe(this, downloadObserver)
        viewModel.finished.observe(this, statusObserver)

        // Asks for the runtime Bluetooth permissions only on API 31 (S) and above; older versions
        // request nothing here.
        requestBluetoothPermissions()
        showDownloadTooltip()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from destroying the ad is only printed, so teardown carries on.
        try {
            AdManager2.destroyAd(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // -----------------------------
    // NATIVE AD
    // -----------------------------

    private fun loadNativeAd() {

        val bannerNativeAd = AdManager2.nativeAd

        // With a preloaded ad, it is rendered at once into a fresh view. Otherwise a load is
        // started and the swap happens in onNativeAdLoaded; if the load fails, the primary card
        // stays visible.
        if (bannerNativeAd != null) {

            val nativeAdLoader =
                MaxNativeAdLoader("YOUR_AD_UNIT_ID", this)

            val adView = createNativeAdView()

            nativeAdLoader.render(adView, bannerNativeAd)

            binding.cardPrimary.visibility = View.GONE
            binding.frameContainer.visibility = View.VISIBLE
            // Clearing first keeps the container to a single ad view even if it is filled more
            // than once.
            binding.frameContainer.removeAllViews()
            binding.frameContainer.addView(adView)

        } else {

            val nativeAdLoader =
                MaxNativeAdLoader("YOUR_AD_UNIT_ID", this)

            nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {

                override fun onNativeAdClicked(ad: MaxAd) {
                    println("native add in faceDetail clicked")
                }

                override fun onNativeAdExpired(nativeAd: MaxAd) {
                    println("ad expired")
                }

                override fun onNativeAdLoaded(
                    nativeAdView: MaxNativeAdView?,
                    ad: MaxAd
                ) {
                    binding.cardPrimary.visibility = View.GONE
                    binding.frameContainer.visibility = View.VISIBLE
                    binding.frameContainer.removeAllViews()
                    binding.frameContainer.addView(nativeAdView)

                    println("native ad in native ad loader loaded with network ${ad.networkName}")
                }

                override fun onNativeAdLoadFailed(
                    adUnitId: String,
                    error: MaxError
                ) {
                    println(error.message)
                }
            })

            nativeAdLoader.loadAd(createNativeAdView())
        }
    }


    /**
     * Maps the ids in the native ad layout to the title, body, icon, options and call-to-action
     * assets. Each call builds a new view.
     */
    private fun createNativeAdView(): MaxNativeAdView {

        val binder = MaxNativeAdViewBinder.Builder(
            LayoutIds.nativeAdLayout
        )
            .setTitleTextViewId(ViewIds.adTitle)
            .setBodyTextViewId(ViewIds.adBody)
            .setIconImageViewId(ViewIds.adIcon)
            .setOptionsContentViewGroupId(ViewIds.adOptions)
            .setCallToActionButtonId(ViewIds.adCallToAction)
            .build()

        return MaxNativeAdView(binder, this)
    }

    // -----------------------------
    // BLUETOOTH PERMISSIONS
    // -----------------------------

    private fun getSystemBluetoothManager(): BluetoothManager {
        return getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
    }

    private fun requestBluetoothPermissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH
                )
            )
        }
    }

    private fun onPermissionsResult(perms: Map<String, Boolean>) {
        for (perm in perms.entries) {

        }
    }

    // -----------------------------
    // DEVICE CONNECTION
    // -----------------------------

    @SuppressLint("MissingPermission")
    private fun sendBinToDevice() {

        // Takes the first GATT-connected device whose name equals the literal exactly. The
        // missing-permission lint check is suppressed here because the runtime request is made in
        // onCreate.
        val device = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)
            .firstOrNull { it.name == "Mi Smart Band 6" }

        this.device = device

        // With no match, a dialog offers to open the companion app, and the method returns without
        // connecting.
        if (device == null) {

            println("no connected device, open miFit app")

            val view = LayoutInflater
                .from(this)
                .inflate(LayoutIds.noDeviceDialog, null)

            val dialog = ActionDialog(this, true)

            dialog.setBackgroundColor(ColorIds.accent)
            dialog.setView(view)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            val okayBtn =
                view.findViewById<MaterialButton>(ViewIds.openMiFitButton)

            okayBtn.setOnClickListener {
                openMiFitApp(dialog, this, it)
            }

            dialog.show()

            return
        }

        // Passes the connected device and the bin file URI to the view model. A thrown exception
        // is printed and nothing else is done.
        try {

            viewModel.connect(
                device = device,
                binFileUri = binFileUri,
                context = this
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openMiFitApp(
        dialog: ActionDialog,
        activity: FaceDetailBand6,
        view: View
    ) {
        // The dialog is dismissed before the launch; an exception from either step is printed and
        // the screen stays open.
        try {
            dialog.dismiss()
            activity.startActivity(
                activity.packageManager.getLaunchIntentForPackage("com.xiaomi.hm.health")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // -----------------------------
    // BIND DATA
    // -----------------------------

    private fun bindWatchFace(watchFace: WatchFaceItem) {

        title = watchFace.title
        objectId = watchFace.objectId
        image = watchFace.image
        binUrl = watchFace.url
        downloads = watchFace.downloads

        viewModel.loadPreview(binding.iconImage, watchFace.image)

        binding.badgeText.text =
            viewModel.translateTag(watchFace.language)

        binding.footerText.text = watchFace.timeformat
        binding.statusText.text = viewModel.translateTag(watchFace.type)

        binding.actionButton.text = watchFace.author
        // Kept as a string for the author button, which uses it as a search query.
        author = watchFace.author.toString()

        // Splits on bare commas only, and each token must match a branch exactly. For
        // "Battery,Steps", two labels are shown; for "Battery, Steps", the token " Steps" has a
        // leading space and matches nothing. Unknown tokens are ignored, and labels are only ever
        // made visible, never hidden.
        val specs = watchFace.specification.split(",")

        specs.forEach {

            when (it) {
                "Battery" -> binding.subtitleText.visibility = View.VISIBLE
                "Steps" -> binding.textThree.visibility = View.VISIBLE
                "Date" -> binding.valueText.visibility = View.VISIBLE
                "Day" -> binding.detailText.visibility = View.VISIBLE
                "Time" -> binding.textFour.visibility = View.VISIBLE
                "Weather" -> binding.textFive.visibility = View.VISIBLE
                "PAI" -> binding.textOne.visibility = View.VISIBLE
                "Calorie" -> binding.labelText.visibility = View.VISIBLE
                "Pulse" -> binding.textTwo.visibility = View.VISIBLE
                "Distance" -> binding.captionText.visibility = View.VISIBLE
                "Alarm" -> binding.titleText.visibility = View.VISIBLE
            }
        }

        // Only the filled icon is set here; when the face is not a favorite, the layout's own icon
        // stays.
        if (viewModel.isFavorite(objectId)) {
            binding.leftIcon.setImageResource(DrawableIds.favoriteFilled)
        }
    }

    // -----------------------------
    // CLICK HANDLER
    // -----------------------------

    fun onClick(view: View) {

        when (view.id) {

            ViewIds.backButton -> onBackPressed()

            ViewIds.tutorialButton -> viewModel.openYoutubeTutorial(this)

            ViewIds.favoriteButton -> {

                // The toggle reads the current state from the view model, not from the icon, so
                // the icon follows the stored state.
                if (viewModel.isFavorite(objectId)) {
                    binding.leftIcon.setImageResource(DrawableIds.favoriteOutline)
                    viewModel.removeFavorite(objectId)

                } else {
                    binding.leftIcon.setImageResource(DrawableIds.favoriteFilled)
                    viewModel.addFavorite(objectId)
                }
            }

            ViewIds.downloadButton -> {
                // Only starts the download. Completion arrives through the downloading LiveData,
                // whose observer then sends the file. The download count is increased as soon as
                // the button is pressed.
                viewModel.downloadFirmware(binUrl, this)
                viewModel.incrementDownloads(objectId)
            }

            ViewIds.authorButton -> {
                val intent = Intent(this, SearchList::class.java)
                intent.putExtra("query", author)
                startActivity(intent)
            }

            ViewIds.shareButton -> {
                // Shares a plain-text store link through the system share sheet.
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.example.watchfaces"
                    )
                    type = "text/plain"
                }
                startActivity(sendIntent)
            }
        }
    }

    // -----------------------------
    // DOWNLOAD FINISHED
    // -----------------------------

    // Once downloading has stopped, sends the stored bin file to the band.
    private fun sendBinWhenDownloaded(
        activity: FaceDetailBand6,
        isDownloading: Boolean
    ) {
        // Reacts only when downloading turns false. A false that a new screen receives at once,
        // with no download since it opened, sends nothing.
        if (!isDownloading && downloadRunning) {

            // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed.
            activity.lifecycleScope.launch {

                try {

                    // The file is binfile.bin inside the app-specific external directory
                    // "binFile"; its URI becomes the one that sendBinToDevice passes to connect.
                    val fileDir =
                        activity.getExternalFilesDir("binFile")

                    val outputFile =
                        File(fileDir, "binfile.bin")

                    binFileUri = outputFile.toUri()
                    sendBinToDevice()

                    // The interstitial is shown only when one exists and reports ready, after the
                    // send has been started.
                    if (AdManager.maxInterstitial?.isReady == true) {
                        AdManager.maxInterstitial?.showAd(activity)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Updated after the check, so the next call compares against this value. For example, true
        // followed by false sends once, while false followed by false sends nothing.
        downloadRunning = isDownloading
    }

    private fun onStatusChanged(isReady: Boolean) {

    }
    // -----------------------------
    // TOOLTIP
    // -----------------------------

    private fun showDownloadTooltip() {

        val message = getString(StringIds.installTooltip)

        // Anchored above the floating action button, with the arrow at the bottom. The
        // "BUBBLE_INSTALL" key is passed to showOnce so the tooltip is tied to that key.
        TooltipBuilder(this)
            .title(message)
            .arrowPosition(Tooltip.TooltipPosition.BOTTOM)
            .backgroundColorRes(ColorIds.accent)
            .textColor(Color.WHITE)
            .highlightMode(Tooltip.TooltipSurface.VIEW_SURFACE)
            .showOnce("BUBBLE_INSTALL")
            .textSize(15)
            .targetView(binding.fab)
            .show()
    }
}
