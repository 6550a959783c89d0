/*
 * Shows one watch face received through the launching intent, lets the user mark it as a
 * favourite, download it and send it to a band connected over Bluetooth GATT, and shows native and
 * interstitial ads around that flow. Pressing download starts the view model's download. When
 * downloadingLiveData goes from true to false, the activity points binFileUri at a fixed file and
 * calls scanForBand, which hands the first matching connected device to the view model. If no band
 * is connected, a dialog offers to open the companion health app, and onResume scans again once
 * the user comes back. A true value on syncDoneLiveData opens a dialog whose button runs the scan
 * again.
 */
package com.bradavo.miband7.devices.miband4

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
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
import com.bradavo.miband7.R.id as ViewIds
import com.bradavo.miband7.R.drawable as Drawables
import com.bradavo.miband7.R.layout as LayoutIds
import com.bradavo.miband7.R.string as Strings
import com.bradavo.miband7.R.style as Styles
import tooltip.TooltipBuilder
import tooltip.Tooltip as TooltipConfig
import app.watchface2.AdManager
import app.watchface2.AdManager2
import app.watchface2.PreferenceStore
import app.watchface2.loadImage
import java.io.File
import javax.inject.Inject

class FaceDetailBand4 : WatchFaceBaseActivity() {

    /**
     * Obtained through viewModels, so the same instance survives configuration changes for as long
     * as this activity stays in the back stack.
     */
    private val viewModel by viewModels<FaceDetailBand4ViewModel>()

    private lateinit var watchFace: WatchFaceItem
    private lateinit var binding: MainScreenBinding
    /**
     * Assigned only when a download finishes. scanForBand reads it once a band is found, so it
     * must be set before that path runs; onResume checks isInitialized for this reason.
     */
    private lateinit var binFileUri: Uri
    private lateinit var objectId: String
    private var title: String? = null
    private var watchFaceUrl = ""
    private var connectedDevice: BluetoothDevice? = null
    /**
     * Set just before the companion app is launched from the scan dialog. onResume uses it to scan
     * once more when the user returns.
     */
    private var returnedFromHealthApp = false
    /**
     * Holds the last value seen from downloadingLiveData, so that onDownloadStateChanged can spot
     * the true-to-false change that marks a finished download.
     */
    private var downloadRunning = false
    private lateinit var author: String
    private lateinit var dialogSheet: ActionDialog
    @Inject lateinit var adState: PreferenceStore

    /**
     * Must be registered while the activity is being constructed, because
     * registerForActivityResult cannot be called once the activity has reached STARTED.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { onPermissionsResult(it) }

    private val downloadStateObserver = Observer<Boolean> { onDownloadStateChanged(it) }

    /**
     * Lazy because system services cannot be fetched before the activity is attached to its
     * context, which happens after field initialisers run.
     */
    private val bluetoothManager: BluetoothManager by lazy {
        getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    private val ignoreObserver = Observer<Boolean> { ignoreChange(it) }

    private lateinit var installationFailedDialog: ActionDialog

    private fun loadNativeAd() {

        // A cached ad held by AdManager2 is rendered at once; without one, a new load is started
        // and the result is attached in the listener callback.
        val adLoaded = AdManager2.nativeAd
        if (adLoaded == null) {
            val loader = MaxNativeAdLoader(
                "YOUR_AD_UNIT_ID",
                this@FaceDetailBand4
            )

            loader.setNativeAdListener(object : MaxNativeAdListener() {
                // Swaps the primary card for the ad container. removeAllViews stops ads from
                // stacking if this runs more than once.
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                    binding.cardPrimary.visibility = View.GONE
                    binding.frameContainer.visibility = View.VISIBLE
                    binding.frameContainer.removeAllViews()
                    binding.frameContainer.addView(nativeAdView)

                    println("native ad in native ad loader loaded with network ${ad.networkName}")
                }

                // A failure is only printed, so the primary card stays visible and the container
                // stays hidden.
                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {

                    println(error.message)


                }

                override fun onNativeAdClicked(ad: MaxAd) {

                    println("native add in faceDetail clicked")

                }

                override fun onNativeAdExpired(nativeAd: MaxAd) {

                    println("ad expired")

                }


            })

            // The view passed here is filled with the loaded ad and comes back as nativeAdView in
            // onNativeAdLoaded.
            loader.loadAd(createNativeAdView())
        }
        else
        {
            val loader = MaxNativeAdLoader(
                "YOUR_AD_UNIT_ID",
                this@FaceDetailBand4
            )

            val nativeAdView = createNativeAdView()
            // Fills the new view with the cached ad, then performs the same card-to-container swap
            // that the listener performs.
            loader.render(nativeAdView, adLoaded)

            binding.cardPrimary.visibility = View.GONE
            binding.frameContainer.visibility = View.VISIBLE
            binding.frameContainer.removeAllViews()
            binding.frameContainer.addView(nativeAdView)
        }


    }

    /**
     * createNativeAdView()
     * Builds the view that hosts the native ad.
     */

    private fun createNativeAdView(): MaxNativeAdView {



        // Maps each ad part to a view id inside the nativeAdView layout; every id given here must
        // exist in that layout.
        val binder = MaxNativeAdViewBinder.Builder(LayoutIds.nativeAdView)
            .setTitleTextViewId(ViewIds.adTitle)
            .setBodyTextViewId(ViewIds.adBody)
            .setIconImageViewId(ViewIds.adIcon)
            .setOptionsContentViewGroupId(ViewIds.adOptions)
            .setCallToActionButtonId(ViewIds.adCallToAction)
            .build()

        return MaxNativeAdView(binder, this@FaceDetailBand4)
    }


    private fun showInstallationDialog() {
        val layout = LayoutInflater.from(this).inflate(LayoutIds.installFailedDialog, null)
        val installButton: MaterialButton = layout.findViewById(ViewIds.retryButton)

        installButton.setOnClickListener { onInstallDialogButtonClick(it) }

        with(ActionDialog(this)) {
            setStyle(Styles.dialogStyle)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setView(layout)
            show()

            // Stored so the retry button can dismiss this dialog. The click listener is set
            // earlier but can only fire after show, by which time this field is assigned.
            installationFailedDialog = this

        }
    }

    private fun onInstallDialogButtonClick(view: View) {
        // Dismisses the dialog first, then scans again using the binFileUri from the last finished
        // download.
        installationFailedDialog.dismiss()
        scanForBand()
    }

    private fun onDownloadStateChanged(isDownloading: Boolean) {
        // Acts only on the change from downloading to not downloading. Example: the values true
        // then false run the block once, because downloadRunning is still true when false arrives.
        // A false that comes first, or a repeated false, does nothing.
        if (!isDownloading && downloadRunning) {
            lifecycleScope.launch {
                try {

                    val directory = getExternalFilesDir("binFile")
                    // The URI is built from a fixed directory and file name rather than from the
                    // download result, so every download maps to the same binfile.bin.
                    val file = File(directory, "binfile.bin")
                    binFileUri = Uri.fromFile(file)

                    scanForBand()

                    // show ad

                    if (AdManager.maxInterstitial?.isReady == true) {
                        AdManager.maxInterstitial?.showAd(this@FaceDetailBand4)

                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Updated after the check so the comparison above sees the previous value.
        downloadRunning = isDownloading
    }

    /**
     * Bound to syncDoneLiveData. A false value is ignored, and the dialog opens only on true.
     */
    private fun onDialogRequested(show: Boolean) {
        if (show) showInstallationDialog()
    }

    /**
     * Only logs each permission and whether it was granted; a denial does not change the flow.
     */
    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        permissions.forEach { (k, v) ->
            Log.d("test006", "$k = $v")
        }
    }


    /**
     * The lint warning is suppressed because device names and connected-device queries need
     * BLUETOOTH_CONNECT on API 31 and later; requestBluetoothPermissions asks for it.
     */
    @SuppressLint("MissingPermission")
    private fun scanForBand() {
        val layout = LayoutInflater.from(this).inflate(LayoutIds.connectBandDialog, null)

        // Built in every call but shown only when no matching band is connected.
        val scanDialog = ActionDialog(this, true)
        with(scanDialog) {
            setStyle(Styles.dialogStyle)
            setView(layout)
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            layout.findViewById<MaterialButton>(ViewIds.openMiFitButton).setOnClickListener {
                try {
                    // The flag is set before the launch so that returning to this activity
                    // triggers onResume's rescan.
                    returnedFromHealthApp = true
                    startActivity(packageManager.getLaunchIntentForPackage("com.xiaomi.hm.health"))
                    this.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val connectedDevices = bluetoothManager
            .getConnectedDevices(BluetoothProfile.GATT)

        // Picks the first GATT-connected device whose name contains the fixed band name; the safe
        // call skips devices whose name is null.
        this.connectedDevice = connectedDevices.firstOrNull { it.name?.contains("Mi Smart Band 4") == true }

        if (connectedDevice == null) {
            println("no connected device, open miFit app")
            // no connected band, offer to open the Mi Fit app
            scanDialog.show()

        } else {
            connectedDevice?.let {
                // a connected device was found

                try {
                    // Runs in lifecycleScope, so the connect work is cancelled when the activity
                    // is destroyed.
                    lifecycleScope.launch {
                        viewModel.connect(
                            binFileUri,
                            connectedDevice!!,
                            this@FaceDetailBand4
                        )
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    private fun bindWatchFace(watchFace: WatchFaceItem) {
        title = watchFace.title
        objectId = watchFace.objectId
        watchFaceUrl = watchFace.url


        binding.iconImage.loadImage(watchFace.image)

        binding.badgeText.text = viewModel.getLanguageName(watchFace.language)
        binding.footerText.text = watchFace.timeformat
        binding.statusText.text = viewModel.getLanguageName(watchFace.type)
        binding.actionButton.text = watchFace.author
        // If author is null, toString gives the text "null", and that text becomes the search
        // query.
        author = watchFace.author.toString()

        // Splits on commas and matches each part exactly, so " Steps" with a leading space matches
        // nothing, and unknown parts are ignored. Example: "PAI,Steps" shows textOne and
        // textThree. This only ever makes views visible; the others keep their layout visibility.
        val specs = watchFace.specification.split(",")
        specs.forEach {
            when (it) {
                "PAI" -> binding.textOne.isVisible = true
                "Pulse" -> binding.textTwo.isVisible = true
                "Steps" -> binding.textThree.isVisible = true
                "Time" -> binding.textFour.isVisible = true
                "Weather" -> binding.textFive.isVisible = true
                "Date" -> binding.valueText.isVisible = true
                "Day" -> binding.detailText.isVisible = true
                "Alarm" -> binding.titleText.isVisible = true
                "Battery" -> binding.subtitleText.isVisible = true
                "Distance" -> binding.captionText.isVisible = true
                "Calorie" -> binding.labelText.isVisible = true
            }
        }

        // Only the filled icon is set here; a face that is not a favourite keeps the icon from the
        // layout.
        if (viewModel.isFavorite(objectId)) {
            binding.leftIcon.setImageResource(Drawables.favoriteFilled)
        }


    }

    private fun showInstallBubble() {
        // Anchored to the fab, with the arrow at the bottom.
        TooltipBuilder(this).apply {
            title(getString(Strings.installHint))
            arrowPosition(TooltipConfig.TooltipPosition.BOTTOM)
            setStyle(Styles.dialogStyle)
            setDuration(-1)
            highlightMode(TooltipConfig.TooltipSurface.VIEW_SURFACE)
            showOnce("BUBBLE_INSTALL")
        }.textSize(15).targetView(binding.fab).show()
    }

    private fun ignoreChange(ignored: Boolean) {
    }

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // ERROR is the fallback when the extra is missing, which never equals STATE_ON.
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR
                )

                if (state == BluetoothAdapter.STATE_ON) {
                    requestBluetoothPermissions()
                }
            }
        }
    }

    private fun requestBluetoothPermissions() {
        // Below API 31 nothing is launched, so onPermissionsResult never runs on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionLauncher.launch(
                arrayOf(
                    "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT",
                    "android.permission.BLUETOOTH"
                )
            )
        }
    }

    /**
     * Dispatches on the clicked view's id; any id not listed here is ignored.
     */
    fun onClick(view: View) {
        when (view.id) {
            ViewIds.backButton -> {
                onBackPressed()
            }

            // Toggles from the stored favourite state, updating the icon before the store.
            ViewIds.favoriteButton -> {
                viewModel.run {

                    if (isFavorite(objectId)) {
                        binding.leftIcon.setImageResource(Drawables.favoriteOutline)
                        removeFavorite(objectId)
                    } else {
                        binding.leftIcon.setImageResource(Drawables.favoriteFilled)
                        addFavorite(objectId)
                    }


                }
            }


            ViewIds.downloadButton -> {
                // Completion is not handled here. The finished download reaches
                // onDownloadStateChanged through downloadingLiveData, and that starts the band
                // scan.
                viewModel.startFirmwareDownload(watchFaceUrl, this@FaceDetailBand4)

                viewModel.countDownload(objectId)

            }

            ViewIds.authorButton -> {
                val intent = Intent(this@FaceDetailBand4, SearchList::class.java)

                intent.putExtra("query", author)

                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        // Must run after setContentView, because the ad callbacks change views in binding.
        loadNativeAd()

        // Throws if the intent carries no watchFace extra, so callers must always supply it.
        watchFace = intent.getParcelableExtra("watchFace")!!
        bindWatchFace(watchFace)

        // once the download finishes the band is searched and the face is installed;
        // a failed install shows the installation dialog
        viewModel.downloadingLiveData.observe(this, downloadStateObserver)
        viewModel.watchFaceSentLiveData.observe(this, ignoreObserver)
        // A true value here means the install failed and the retry dialog should open.
        viewModel.syncDoneLiveData.observe(this, ::onDialogRequested)

        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerReceiver(
            bluetoothStateReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )

        // Asked once at start, and again by the receiver each time Bluetooth turns on.
        requestBluetoothPermissions()
        showInstallBubble()


    }


    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(bluetoothStateReceiver)
        // dialogSheet is lateinit, so it is dismissed only if it has been assigned.
        if (::dialogSheet.isInitialized) {
            dialogSheet.dismiss()
        }

        try {

            // Errors from ad cleanup are printed so they cannot interrupt destruction.
            AdManager2.destroyAd(this)
        }
        catch (ex:Exception)
        {
            ex.printStackTrace()
        }
    }


    override fun onPause() {
        super.onPause()
        if (::dialogSheet.isInitialized) {
            dialogSheet.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()

        // Scans again only after a trip to the companion app and once a download has set
        // binFileUri. The flag is cleared first so later resumes do not repeat the scan.
        if (returnedFromHealthApp && ::binFileUri.isInitialized) {
            returnedFromHealthApp = false
            scanForBand()
        }

    }


}
