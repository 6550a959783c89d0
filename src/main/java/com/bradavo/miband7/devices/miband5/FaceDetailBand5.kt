/*
 * Shows one watch face passed in as the "watchFace" intent extra, lets the user mark it as a
 * favorite, and downloads and installs it on a band connected over Bluetooth GATT. The download
 * button starts the view model's download. downloadStateObserver watches for the busy flag turning
 * from true to false, then points binFileUri at the downloaded file and calls scan. scan gives the
 * file to viewModel.connect, or offers to open the band's companion app, and onResume retries
 * after the user comes back from that app. A true syncing value opens a retry sheet that calls
 * scan again, and onCreate also loads a native ad and a one-time tooltip.
 */
package com.bradavo.miband7.devices.miband5

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.google.android.material.button.MaterialButton
import com.bradavo.miband7.R
import com.bradavo.miband7.models.WatchFaceItem
import com.bradavo.miband7.views.SearchList
import app.databinding.MainScreenBinding
import dialog.ActionDialog
import app.watchface2.AdManager2
import app.watchface2.AdManager
import app.watchface2.PreferenceStore
import app.watchface2.loadImage
import kotlinx.coroutines.launch
import tooltip.Tooltip.TooltipPosition
import tooltip.Tooltip.TooltipSurface
import tooltip.TooltipBuilder
import java.io.File
import javax.inject.Inject

class FaceDetailBand5 : BaseFaceDetailActivity5() {
    private lateinit var binding: MainScreenBinding
    /**
     * Assigned only in downloadStateObserver, so scan must not run before a download has finished;
     * onResume checks isInitialized for this reason.
     */
    private lateinit var binFileUri: Uri
    private lateinit var author: String
    private var title: String? = null
    private lateinit var objectId: String
    private lateinit var dialogSheet: ActionDialog
    private lateinit var installationFailedDialog: ActionDialog
    @Inject
    lateinit var adsManager: PreferenceStore

    /**
     * Set when the companion app is launched from the connection sheet; onResume uses it up to
     * retry scan a single time.
     */
    private var launchedMiFit = false
    /**
     * Last value seen from the download LiveData, which lets the observer react only when the
     * value changes from busy to idle.
     */
    private var downloadRunning = false

    private var connectedDevice: BluetoothDevice? = null
    private lateinit var watchFace: WatchFaceItem
    /**
     * Empty until bindWatchFace copies the face's url, which the download button then passes to
     * the view model.
     */
    private var url = ""

    private val viewModel by viewModels<FaceDetailBand5ViewModel>()

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity is started; the results are only logged.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            permissions.forEach {
                Log.d("test006", "${it.key} = ${it.value}")
            }
        }

    private fun requestBluetoothPermissions() {
        // On API 31 and above, scan and connect are runtime permissions; on older versions nothing
        // is requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH
                )
            )
        }
    }

    /**
     * Worked sequence false, true, false: the first false does nothing because downloadRunning is
     * false, true records busy, and the last false starts installation; a repeated false does
     * nothing.
     */
    private val downloadStateObserver = Observer<Boolean> { isBusy ->
        if (!isBusy && downloadRunning) {
            lifecycleScope.launch {
                try {
                    // binFile/binfile.bin under the app's external files directory is the only
                    // file scan installs from.
                    val file = File(getExternalFilesDir("binFile"), "binfile.bin")

                    binFileUri = Uri.fromFile(file)

                    scan()
                    // scan has already launched connect by now; the interstitial is shown only if
                    // AdManager holds one that reports ready.
                    val interstitialAd = AdManager.maxInterstitial
                    if (interstitialAd != null && interstitialAd.isReady
                    ) AdManager.maxInterstitial?.showAd(this@FaceDetailBand5)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
        // Updated after the check so the comparison above always uses the previous value.
        downloadRunning = isBusy
    }

    /**
     * Maps the view ids of activity_app_ad_b onto the ad's title, body, icon, options area and
     * call-to-action button.
     */
    private fun createNativeAdView(): MaxNativeAdView {
        // Create a native ad view builder with the specified layout
        val builder = MaxNativeAdViewBinder.Builder(R.layout.activity_app_ad_b)
            .setTitleTextViewId(R.id.title_text_view)
            .setBodyTextViewId(R.id.body_text_view)
            .setIconImageViewId(R.id.icon_image_view)
            .setOptionsContentViewGroupId(R.id.options_view)
            .setCallToActionButtonId(R.id.cta_button)


        // Build the native ad view binder
        val binder = builder.build()

        // Create a MaxNativeAdView object using the binder
        return MaxNativeAdView(binder, this)
    }

    /**
     * If AdManager2 already holds a loaded ad, it is rendered at once; otherwise a new ad is
     * requested and swapped in from the callback. Either way cardPrimary is hidden only after an
     * ad view exists, so on failure the primary card stays visible.
     */
    private fun loadNativeAd() {
        val readyAd = AdManager2.nativeAd
        if (readyAd != null) {
            val adLoader = MaxNativeAdLoader("YOUR_AD_UNIT_ID", this)
            val nativeAdView = createNativeAdView()
            adLoader.render(nativeAdView, readyAd)

            binding.cardPrimary.visibility = View.GONE
            binding.frameContainer.visibility = View.VISIBLE
            // Clearing first keeps a single ad view in the container.
            binding.frameContainer.removeAllViews()
            binding.frameContainer.addView(nativeAdView)
        } else {
            val adLoader = MaxNativeAdLoader("YOUR_AD_UNIT_ID", this)

            adLoader.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                    binding.cardPrimary.visibility = View.GONE
                    binding.frameContainer.visibility = View.VISIBLE

                    binding.frameContainer.removeAllViews()
                    binding.frameContainer.addView(nativeAdView)
                    println("native ad in native ad loader loaded with network ${ad.networkName}")
                }

                // Failure is only printed; the layout stays as it was.
                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    // MaxNativeAdLoader failed to load a native ad
                    println(error.message)
                }

                override fun onNativeAdClicked(ad: MaxAd) {
                    // Ad was clicked
                    println("native add in faceDetail clicked")

                }

                override fun onNativeAdExpired(nativeAd: MaxAd) {
                    println("ad expired")
                }
            })

            // Load a native ad
            adLoader.loadAd(createNativeAdView())


        }


    }

    private val installedObserver = Observer<Boolean> { }

    /**
     * Lazy, so the system service is fetched on first use in scan rather than during construction.
     */
    private val bluetoothManagerHolder: BluetoothManager by lazy {
        getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
    }
    /**
     * Asks for the Bluetooth permissions again whenever the adapter reaches STATE_ON; other
     * states, and a missing extra that defaults to ERROR, match no branch.
     */
    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {

            val action = intent.action
            if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR
                )

                when (state) {
                    BluetoothAdapter.STATE_ON -> {
                        requestBluetoothPermissions()
                    }
                }


            }
        }

    }


    /**
     * Shown when the view model reports a failed install; try again reruns scan with
     * the same binFileUri.
     */
    private fun showInstallFailedDialog() {

        // A new dialog is built on every call and replaces the field; try again dismisses it
        // before scanning, so only one sheet is showing.
        val view = LayoutInflater.from(this).inflate(R.layout.install_failed_sheet, null)

        view.findViewById<MaterialButton>(R.id.try_again_button).setOnClickListener {
            installationFailedDialog.dismiss()
            scan()
        }
        installationFailedDialog = ActionDialog(this@FaceDetailBand5)
        installationFailedDialog.setBackgroundColor(R.color.primary)
        installationFailedDialog.setCancelable(true)
        installationFailedDialog.setRoundedCorners(true)
        installationFailedDialog.setView(view)
        installationFailedDialog.show()
    }

    // Installs on a connected Mi Smart Band 5, otherwise asks the user to open the Mi Fit app
    @SuppressLint("MissingPermission")
    private fun scan() {
        // The connection-error sheet is built on every call but shown only when no matching device
        // is found.
        val view = LayoutInflater.from(this).inflate(R.layout.band_fit_conn_error_sheet, null)

        val dialogSheet = ActionDialog(this@FaceDetailBand5, true)
        dialogSheet.setBackgroundColor(R.color.primary)
        dialogSheet.setView(view)
        dialogSheet.setCancelable(true)
        dialogSheet.setRoundedCorners(true)

        val btnOpenMiFit = view.findViewById<MaterialButton>(R.id.btn_try_again)
        btnOpenMiFit.setOnClickListener {
            try {
                launchedMiFit = true
                startActivity(packageManager.getLaunchIntentForPackage("com.xiaomi.hm.health"))
                dialogSheet.dismiss()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        // Lists GATT devices that are currently connected, ignores devices with a null name, and
        // takes the first whose name contains the band name.
        connectedDevice =
            bluetoothManagerHolder.getConnectedDevices(BluetoothProfile.GATT)
                .find { it.name?.contains("Mi Smart Band 5") == true }

        if (connectedDevice == null) {
            println("no connected device, open miFit app")
            dialogSheet.show()
            return
        }

        try {
            // Runs in lifecycleScope, so connect is cancelled when the activity is destroyed.
            lifecycleScope.launch {
                viewModel.connect(binFileUri, connectedDevice!!, this@FaceDetailBand5)
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Copies the id, url and author into the fields that onClick later reads, and fills the views
     * from the item, with language and type localized by the view model.
     */
    private fun bindWatchFace(watchFace: WatchFaceItem) {

        title = watchFace.title



        objectId = watchFace.objectId

        url = watchFace.url
        binding.apply {


            iconImage.loadImage(watchFace.image)

            badgeText.text = viewModel.localizeName(watchFace.language)

            footerText.text = watchFace.timeformat
            statusText.text = viewModel.localizeName(watchFace.type)
            actionButton.text = watchFace.author

            author = watchFace.author.toString()

            val specs = watchFace.specification
            // Tokens are matched exactly, with no trimming: "Time,Steps" reveals textFour and
            // textThree, while "Time, Steps" reveals only textFour because " Steps" matches no
            // branch. Unknown tokens are ignored.
            val specsList = specs.split(",")


            for (spec in specsList) {
                when (spec) {
                    "Time" -> {
                        textFour.visibility = VISIBLE
                    }

                    "Date" -> {
                        valueText.visibility = VISIBLE
                    }

                    "Alarm" -> {
                        titleText.visibility = VISIBLE
                    }

                    "Battery" -> {
                        subtitleText.visibility = VISIBLE
                    }

                    "PAI" -> {
                        textOne.visibility = VISIBLE
                    }

                    "Steps" -> {
                        textThree.visibility = VISIBLE
                    }


                    "Pulse" -> {
                        textTwo.visibility = VISIBLE
                    }

                    "Calorie" -> {
                        labelText.visibility = VISIBLE
                    }

                    "Distance" -> {
                        captionText.visibility = VISIBLE
                    }

                    "Weather" -> {
                        textFive.visibility = VISIBLE
                    }

                    "Day" -> {
                        detailText.visibility = VISIBLE
                    }
                }
            }

            // Only the favorite case is set here; otherwise the icon from the layout stays.
            if (viewModel.isFavorite(objectId)) {
                leftIcon.setImageResource(
                    R.drawable.favourite
                )
            }


        }

    }

    fun onClick(view: View) {
        if (view.id == R.id.backButton) {
            onBackPressed()
        } else if (view.id == R.id.favoriteButton) {
            // The icon and the stored favorite state are flipped together, so the icon matches
            // what the view model holds for objectId.
            if (viewModel.isFavorite(objectId
                )
            ) {
                binding.leftIcon.setImageResource(R.drawable.nofavourite)
                viewModel.removeFavorite(objectId)
            } else {
                binding.leftIcon.setImageResource(R.drawable.favourite)
                viewModel.addFavorite(objectId)
            }
        } else if (view.id == R.id.downloadButton) {
            // Starting the download flips the downloading flag, which triggers installation
            // through downloadStateObserver when it ends.
            viewModel.startFirmwareDownload(url, this)
            // The count is updated as soon as the download is requested, whatever the outcome.
            viewModel.updateDownloadCount(objectId)
        } else if (view.id == R.id.authorButton) {
            // Opens a search prefilled with the author string that bindWatchFace saved.
            val intent = Intent(this, SearchList::class.java)
            intent.putExtra("query", author)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The binding must exist before loadNativeAd and bindWatchFace, because both write to its
        // views.
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()


        loadNativeAd()

        // The extra is required; if it is missing, !! throws and the activity fails to start.
        watchFace = intent.getParcelableExtra<WatchFaceItem>("watchFace")!!

        bindWatchFace(watchFace)




        // Observers are tied to this activity's lifecycle, so they stop receiving values after it
        // is destroyed.
        viewModel.getDownloadLiveData().observe(this, downloadStateObserver)
        viewModel.getFirmwareDoneLiveData().observe(this, installedObserver)

        viewModel.getSyncingLiveData().observe(this) { shouldShow ->
            if (shouldShow) {
                showInstallFailedDialog()
            }
        }


        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)

        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(bluetoothStateReceiver, intentFilter)


        requestBluetoothPermissions()

        showTutorialBubble()


    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered first, so no state broadcast reaches the activity while it is being torn
        // down.
        unregisterReceiver(bluetoothStateReceiver)
        if (this::dialogSheet.isInitialized) {
            dialogSheet.dismiss()
        }
        try {
            // Releases the native ad held by AdManager2; any error is only printed.
            AdManager2.destroyAd(this)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    override fun onPause() {
        super.onPause()

        // Dismissed when the activity is paused, so the sheet does not stay over the companion app
        // while it is open.
        if (this::dialogSheet.isInitialized) {
            dialogSheet.dismiss()
        }

    }

    override fun onResume() {
        super.onResume()
        // Retries scan only when returning from the companion app and a downloaded file exists;
        // the flag is cleared first so later resumes do not scan again.
        if (launchedMiFit && this::binFileUri.isInitialized) {
            launchedMiFit = false
            scan()
        }
    }


    /**
     * Points the tooltip at binding.fab with its arrow at the bottom, using the primary color and
     * white text.
     */
    private fun showTutorialBubble() {
        // showOnce keys the shown state, so the bubble is expected to appear once rather
        // than on every visit.
        TooltipBuilder(this)
            .title(getString(com.bradavo.miband7.R.string.your_band_should_be_connected_to_mi_fit_app))
            .arrowPosition(TooltipPosition.BOTTOM)
            .backgroundColorRes(R.color.primary)
            .textColor(Color.WHITE)
            .highlightMode(TooltipSurface.VIEW_SURFACE)
            .showOnce("BUBBLE_INSTALL")
            .textSize(15)
            .targetView(binding.fab)
            .show()
    }
}
