/*
 * Shows one watch face passed in by intent, downloads its bin file and installs it on a paired
 * band over Bluetooth while showing a syncing dialog. A finished download (seen through the view
 * model's downloading LiveData) sets binFileUri, checks Bluetooth permission and the stored auth
 * key, then finds the bonded band and asks the device service to connect. The local deviceReceiver
 * waits for a device_changed broadcast with the device connected and installing set, then calls
 * installWatchFace, and later progress broadcasts drive the dialog's bar. The installing flag,
 * gbDevice and binFileUri are shared between these steps, and buildSyncingDialog must run before
 * any step that uses syncingDialog with !!.
 */
package com.bradavo.miband7.devices.miband9

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.akexorcist.roundcornerprogressbar.indeterminate.IndeterminateRoundCornerProgressBar
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.google.android.material.button.MaterialButton
import com.bradavo.miband7.bluetoothFrom9.GBApplication
import com.bradavo.miband7.bluetoothFrom9.devices.DeviceCoordinator
import com.bradavo.miband7.models.WatchFaceItem
import com.bradavo.miband7.views.AuthKey
import com.bradavo.miband7.views.SearchList
import app.databinding.CoordinatorBottomBarBinding
import impl.GBDevice
import dialog.ActionDialog
import javax.inject.Inject
import kotlinx.coroutines.launch
import device.model.DeviceType
import com.bradavo.miband7.R.id as ViewIds
import com.bradavo.miband7.R.color as Colors
import com.bradavo.miband7.R.drawable as Drawables
import com.bradavo.miband7.R.layout as LayoutIds
import com.bradavo.miband7.R.string as Strings
import service.InstallHandler
import app.watchface2.AdManager2
import app.watchface2.showToast
import app.watchface2.PreferenceStore
import com.bradavo.miband7.views.CustomWatchFace.BluetoothStateReceiver
import java.io.File

/**
 * The activity's flow is driven by callbacks (LiveData observer, activity result launchers,
 * broadcast receivers), so most state lives in mutable fields read by whichever callback fires
 * next.
 */
class FaceDetailBand9 : BaseFaceDetailActivity9() {

    /**
     * Injected store for the band's auth key, address and name under the miband9authkey,
     * miband9address and miband9name keys; this activity both reads and writes them.
     */
    @Inject
    lateinit var preferences: PreferenceStore

    private lateinit var binding: CoordinatorBottomBarBinding
    private var imageUrl: String? = null
    private lateinit var binUrl: String
    private lateinit var objectId: String
    private var title: String? = null
    private lateinit var author: String
    private var downloads: Int = 0

    /**
     * Last bonded device whose name matched the band name in showConnectDialog or startScan; it
     * keeps its value between calls, so a later scan with no match still sees the earlier device.
     */
    private var bluetoothDevice: BluetoothDevice? = null
    /**
     * Assigned in selectDevice or deviceReceiver from the first selected device; installWatchFace
     * checks isInitialized before using it.
     */
    private lateinit var gbDevice: GBDevice
    /**
     * Handler found for the downloaded file; only installWatchFace sets and uses it.
     */
    private var installHandler: InstallHandler? = null

    private var progressBar: TextRoundCornerProgressBar? = null
    private var indeterminateBar: IndeterminateRoundCornerProgressBar? = null
    /**
     * Built once by buildSyncingDialog in onCreate and then shown and dismissed again, so its
     * progress views stay the same objects across installs.
     */
    private var syncingDialog: ActionDialog? = null

    /**
     * Null until the first download finishes; installWatchFace and the device_changed branch
     * depend on it being set.
     */
    private var binFileUri: Uri? = null
    private var getAuthKeyDialog: ActionDialog? = null
    /**
     * Marks that a connect was started for an install. It is set before connect(true) so the next
     * device_changed broadcast for a connected device starts exactly one install, and it is
     * cleared once the install starts, at progress 100, or when selectDevice finds no selected
     * device.
     */
    private var installing = false

    private val viewModel: Band9FaceViewModel by viewModels()

    /**
     * Result of the AuthKey activity. On RESULT_OK the install continues through
     * showConnectDialog, which does not check the auth key again; RESULT_CANCELED only closes the
     * syncing dialog, and any other code is ignored.
     */
    private val authKeyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // show syncing dialog
            try {
                // When the dialog does not exist yet it is only built here, not shown;
                // showConnectDialog dismisses it later by !! on the no-device path.
                if (syncingDialog != null) {
                    syncingDialog!!.show()
                } else {
                    buildSyncingDialog()
                }

                // try to connect device and install watch face bin file
                installing = true
                // Sets installing before the connect so that deviceReceiver starts the install
                // once the connection is reported.
                showConnectDialog()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (result.resultCode == RESULT_CANCELED) {
            // cancel install process
            if (syncingDialog != null) {
                syncingDialog!!.dismiss()
            }
        }
    }

    /**
     * Registered with LocalBroadcastManager in onCreate, so it only hears broadcasts sent in this
     * app's process.
     */
    private val deviceReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Every device_changed broadcast replaces gbDevice with the first selected device; the
            // install starts only when all four checks pass: a device exists, it is connected, a
            // file was downloaded and installing is set.
            if ("com.bradavo.miband7.bluetoothFrom9.gbdevice.action.device_changed" == action) {
                val devices: List<GBDevice> = GBApplication.app().deviceManager.selectedDevices
                if (!devices.isEmpty()) {
                    gbDevice = devices[0]
                    if (gbDevice.isConnected) {
                        if (binFileUri != null) {
                            if (installing) {
                                println("device connected and installing watch face")
                                // Cleared before installWatchFace so that further device_changed
                                // broadcasts for the same connection do not start a second
                                // install.
                                installing = false
                                installWatchFace()
                            }
                        }
                    }
                }
            } else if ("GB_Set_Progress_Bar" == action && intent.hasExtra("progress")) {
                // set installing progressbar
                if (indeterminateBar != null) {
                    // The first progress broadcast swaps the indeterminate bar for the percentage
                    // bar. Both views come from buildSyncingDialog, so both are null until it has
                    // run.
                    if (progressBar != null) {
                        indeterminateBar!!.visibility = View.GONE
                        progressBar!!.visibility = View.VISIBLE
                    }
                }

                if (syncingDialog != null) {
                    // A broadcast whose progress extra is not an int falls back to 0, which hides
                    // the indeterminate bar and shows 0 %.
                    val progress = intent.getIntExtra("progress", 0)
                    try {
                        progressBar!!.progress = progress.toFloat()
                        progressBar!!.progressText = "$progress %"

                        // 100 means finished, 110 starts the install
                        if (progress == 100) {
                            // Finishing resets installing, so only a new connect started by
                            // startScan or the auth key result can trigger another install.
                            installing = false
                            syncingDialog!!.dismiss()
                        } else if (progress == 110) {
                            // The 110 value is not shown as a percentage in any special way; the
                            // bar receives it like any other number before installWatchFace runs.
                            installWatchFace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Registered for the system ACTION_STATE_CHANGED broadcast in onCreate and unregistered in
     * onDestroy.
     */
    private val stateReceiver: BluetoothStateReceiver = BluetoothStateReceiver()

    /**
     * Kept as a field so the same observer instance is registered with the view model's LiveData
     * for this activity's lifecycle.
     */
    private val downloadingObserver = Observer<Boolean> { result ->
        onDownloadingChanged(
            result
        )
    }

    /**
     * Result of requestBlePermissions; onPermissionsResult only reports denials and does not
     * restart the install.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result: Map<String, Boolean> ->
            onPermissionsResult(
                result
            )
        }

    /**
     * Resolved on first use, which is the first call to showConnectDialog or startScan.
     */
    private val bluetoothManager: BluetoothManager by lazy {
        getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    /**
     * Called once from onCreate to connect to a known band before any download. With selected
     * devices it reuses the first; without any it rebuilds a device from the stored address and
     * name.
     */
    private fun selectDevice() {
        val devices: List<GBDevice> = GBApplication.app().deviceManager.selectedDevices
        println("Selected devices are ${devices}")
        // installing is cleared here, so a connect started by this path never triggers an install
        // by itself.
        if (devices.isEmpty()) {
            installing = false
            val auth: String =
                preferences.getString("miband9authkey")
            val address: String =
                preferences.getString("miband9address")
            val name: String =
                preferences.getString("miband9name")

            val device = GBDevice(address, name, null, null, DeviceType.MIBAND9)

            // All three stored values must be non-empty; on a first run, before startScan has
            // saved the address and name, no connect is attempted.
            if (auth.length > 0 && name.length > 0 && address.length > 0) {
                GBApplication.deviceService(device).connect(true)
            }
        } else {
            gbDevice = devices[0]
            // A device that is already connected is refreshed instead of reconnected.
            if (!gbDevice.isConnected) {
                GBApplication.deviceService(gbDevice).connect()
            } else {
                GBApplication.deviceService(gbDevice).refresh(true)
            }
        }
    }

    /**
     * Only on API 31 and above, where BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime
     * permissions; on older versions nothing is requested.
     */
    private fun requestBlePermissions() {
        if (Build.VERSION.SDK_INT >= 31) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            )
        }
    }

    /**
     * Returns true when a non-blank auth key is stored. Otherwise it shows a dialog and returns
     * false, so the caller stops and the flow continues through authKeyLauncher if the user asks
     * for a key.
     */
    private fun ensureAuthKey(): Boolean {
        val authKey = preferences.getString("miband9authkey")
        if (authKey.isNullOrBlank()) {
            println("authkey is empty. Getting auth key")
            val view = LayoutInflater.from(this).inflate(LayoutIds.dialogAuthKey, null)
            view.findViewById<MaterialButton>(ViewIds.getAuthKeyButton)
                .setOnClickListener { onAuthKeyButtonClick(it) }
            view.findViewById<MaterialButton>(ViewIds.cancelButton)
                .setOnClickListener { onAuthKeyCancelClick(it) }
            getAuthKeyDialog = ActionDialog(this)
            getAuthKeyDialog!!.setView(view)
            getAuthKeyDialog!!.setBackgroundColor(Colors.dialogBackground)
            getAuthKeyDialog!!.setCancelable(true)
            getAuthKeyDialog!!.setCanceledOnTouchOutside(true)
            getAuthKeyDialog!!.show()
            // Returning false stops onDownloadingChanged from starting the scan; the install
            // resumes only from the AuthKey activity's result.
            return false
        } else {
            return true
        }
    }

    /**
     * Dismisses the dialog before launching AuthKey; getAuthKeyDialog is set by ensureAuthKey
     * before this listener can run.
     */
    private fun onAuthKeyButtonClick(view: View) {
        getAuthKeyDialog!!.dismiss()
        authKeyLauncher.launch(Intent(this, AuthKey::class.java))
    }

    /**
     * Cancelling the key dialog closes the whole activity, not just the dialog.
     */
    private fun onAuthKeyCancelClick(view: View) {
        getAuthKeyDialog!!.dismiss()
        finish()
    }

    /**
     * Builds a fresh view each call; both the cached ad path and the load path in loadNativeAd
     * call it, and it maps the layout's title, body, icon, options and call-to-action views.
     */
    private fun createNativeAdView(): MaxNativeAdView {
        val binder = MaxNativeAdViewBinder.Builder(LayoutIds.nativeAd)
            .setTitleTextViewId(ViewIds.adTitle)
            .setBodyTextViewId(ViewIds.adBody)
            .setIconImageViewId(ViewIds.adIcon)
            .setOptionsContentViewGroupId(ViewIds.adOptions)
            .setCallToActionButtonId(ViewIds.adCallToAction)
            .build()
        return MaxNativeAdView(binder, this)
    }

    /**
     * Walks the coordinators in the order given by collectDeviceCoordinators and returns the first
     * non-null handler, so coordinators of connected devices are asked before the rest; it returns
     * null when none accepts the file.
     */
    private fun findInstallHandler(file: Uri): InstallHandler? {
        val deviceCoordinators = collectDeviceCoordinators()
        for (coordinator in deviceCoordinators) {
            // Check if coordinator has installHandler to install watch face
            val handler = coordinator.findInstallHandler(file, this)
            if (handler != null) {
                println("Found install handler {} from {}" + handler::class.java + coordinator::class.java)
                return handler
            }
        }
        return null
    }

    /**
     * Used after the auth key screen returns; it finds the bonded band, stores its address and
     * name and starts a connect. Unlike startScan it does not set installing, because the caller
     * already did, and it does not check the stored auth key.
     */
    private fun showConnectDialog() {
        val view = LayoutInflater.from(this).inflate(LayoutIds.dialogOpenMiFitness, null)
        val dialog = ActionDialog(this, true).apply {
            setBackgroundColor(Colors.dialogBackground)
            setView(view)
            setCanceledOnTouchOutside(
                true
            )
            setCancelable(true)
        }

        val openBtn = view.findViewById<MaterialButton>(ViewIds.openMiFitnessButton)
        openBtn.text = "Open Mi Fitness"
        openBtn.setOnClickListener { openMiFitnessFromDialog(dialog, it) }

        // If Bluetooth is off and the connect permission is granted, it asks the adapter to turn
        // on and stops here, closing the activity when the syncing dialog exists; any exception in
        // this check only shows the connect dialog and the method goes on.
        try {
            if (!bluetoothManager.adapter.isEnabled &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
            ) {
                bluetoothManager.adapter.enable()
                if (syncingDialog != null) {
                    syncingDialog!!.dismiss()
                    showToast("Please turn on Bluetooth")
                    finish()
                }
                return
            }
        } catch (e: Exception) {
            dialog.show()
        }

        // bondedDevices only lists devices paired with the phone, so a band that was never paired
        // yields null here and leads to the connect dialog.
        val devices: Iterable<BluetoothDevice>? = bluetoothManager.adapter?.bondedDevices
        val band_name: String = "Xiaomi Smart Band 9"

        // device.name can be null for a bonded device; such a device is passed over. If several
        // devices match, the last one wins.
        devices?.forEach { device ->
            if (device.name?.contains(band_name) == true) {
                bluetoothDevice = device
            }
        }

        println("device is ${bluetoothDevice?.name}")

        // syncingDialog is assumed built at this point. Called before buildSyncingDialog, the !!
        // would throw.
        if (bluetoothDevice == null) {
            println("no connected device, open Mi Fitness app")
            syncingDialog!!.dismiss()
            dialog.show()
        } else {
            println("${bluetoothDevice?.name} (${bluetoothDevice?.address}) found")
            try {
                // The elvis operator binds tighter than the comparison, so a null address or name
                // counts as length 0 and the block is skipped; for a name of 19 characters and an
                // address of 17, both sides are true.
                if (bluetoothDevice?.address?.length ?: 0 > 0 && bluetoothDevice?.name?.length ?: 0 > 0) {
                    preferences.putString(
                        "miband9address",
                        bluetoothDevice!!.address
                    )
                    preferences.putString(
                        "miband9name",
                        bluetoothDevice!!.name
                    )
                    // The name was already checked non-null above, so the !! on it holds for this
                    // block.
                    val device = GBDevice(
                        bluetoothDevice!!.address,
                        bluetoothDevice!!.name!!,
                        null,
                        null,
                        DeviceType.MIBAND9
                    )
                    GBApplication.deviceService(device).connect(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Dismisses the dialog before launching the companion app by package name; if that package is
     * not installed the launch intent is null, and any exception from startActivity is caught and
     * printed.
     */
    private fun openMiFitnessFromDialog(dialog: ActionDialog, view: View) {
        try {
            dialog.dismiss()
            val intent = packageManager.getLaunchIntentForPackage("com.xiaomi.wearable")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the coordinators of connected selected devices first, then every other DeviceType
     * coordinator not already in that list. For example, with one connected band whose coordinator
     * is C, the result is C followed by all remaining types' coordinators except C.
     */
    private fun collectDeviceCoordinators(): List<DeviceCoordinator> {
        val deviceManager = (applicationContext as GBApplication).deviceManager
        val coordinators = mutableListOf<DeviceCoordinator>()

        // Collect all device coordinators
        val allDeviceCoordinators = DeviceType.entries.map { it.deviceCoordinator }

        // Collect device specific coordinators
        val deviceSpecificCoordinators = deviceManager.selectedDevices
            .filter { it.isConnected }
            .map { it.deviceCoordinator }

        // Combine coordinators into one list
        coordinators.addAll(deviceSpecificCoordinators)
        // Filtering against deviceSpecificCoordinators keeps a connected device's coordinator from
        // being listed twice.
        coordinators.addAll(allDeviceCoordinators.filter { it !in deviceSpecificCoordinators })

        return coordinators
    }

    /**
     * Sends binFileUri to the connected device. If gbDevice was never assigned or is disconnected
     * it shows a toast and closes the activity instead.
     */
    private fun installWatchFace() {
        if (::gbDevice.isInitialized && gbDevice.isConnected) {
            println("now installing watch faces")

            // binFileUri is set by onDownloadingChanged, so this path assumes a download finished
            // first.
            installHandler = findInstallHandler(binFileUri!!)
            println("now installing watch faces with install handler $installHandler")

            // The handler checks the file against gbDevice before installApp hands the same Uri to
            // the device service.
            installHandler!!.validateInstallation(gbDevice)

            val deviceSupport = GBApplication.deviceService(gbDevice)
            deviceSupport.installApp(binFileUri!!)
        } else {
            val msg = getString(Strings.deviceNotConnected)
            showToast(msg)
            finish()
        }
    }

    /**
     * Only a change to false, meaning the download has ended, acts; true is ignored.
     */
    private fun onDownloadingChanged(downloading: Boolean) {
        if (!downloading) {
            // The download leaves the face in binFile/binfile.bin, the file the install sends.
            binFileUri = Uri.fromFile(File(getExternalFilesDir("binFile"), "binfile.bin"))
            // The permission check is paired with the SDK check because BLUETOOTH_CONNECT is only
            // a runtime permission from API 31; below that, the else branch runs.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= 31
            ) {
                requestBlePermissions()
            } else {
                // startScan runs only when ensureAuthKey finds a stored key; otherwise the auth
                // key dialog takes over.
                lifecycleScope.launch {
                    if (ensureAuthKey()) startScan()
                }
            }
        }
    }

    /**
     * Shows a native ad in frameContainer in place of card. A cached ad from AdManager2 is
     * rendered at once; otherwise one is loaded and inserted in onNativeAdLoaded.
     */
    private fun loadNativeAd() {

        val myAd = AdManager2.nativeAd

        // Both branches hide card and replace frameContainer's children, so at most one ad view is
        // shown at a time.
        if (myAd != null) {
            val loader = MaxNativeAdLoader("YOUR_AD_UNIT_ID", this)
            val nativeAdView = createNativeAdView()
            loader.render(nativeAdView, myAd)
            binding.card.visibility = View.GONE
            binding.frameContainer.visibility = View.VISIBLE
            binding.frameContainer.removeAllViews()
            binding.frameContainer.addView(nativeAdView)

        } else {

            val recommendedNativeAdLoader = MaxNativeAdLoader("YOUR_AD_UNIT_ID", this)
            recommendedNativeAdLoader.setNativeAdListener(object :
                MaxNativeAdListener() {
                override fun onNativeAdClicked(ad: MaxAd) {
                    println("native add in faceDetail clicked")
                }

                override fun onNativeAdExpired(ad: MaxAd) {
                    println("ad expired")
                }

                // On failure only the message is printed, and card stays visible because the views
                // are changed only on load.
                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    println(error.message)
                }

                override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
                    binding.card.visibility = View.GONE
                    binding.frameContainer.visibility = View.VISIBLE
                    binding.frameContainer.removeAllViews()
                    binding.frameContainer.addView(adView)
                    println("native ad in native ad loader loaded with network ${ad.networkName}")
                }
            })
            recommendedNativeAdLoader.loadAd(createNativeAdView())

        }
    }
    /**
     * Shows one toast per denied permission; with both Bluetooth permissions denied, two toasts
     * appear.
     */
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        for ((key, value) in result) {
            Log.d("out", "$key = $value")
            if (!value) {
                val msg = getString(Strings.permissionDenied)
                showToast(msg)
            }
        }
    }

    /**
     * Reached from onDownloadingChanged after the auth key check. It finds the bonded band, stores
     * its address and name, and sets installing before connect(true) so deviceReceiver installs
     * the face once the connection is reported.
     */
    private fun startScan() {
        println("entered in scan")

        // Shows the dialog built in onCreate; its progress bar is then fed by GB_Set_Progress_Bar
        // broadcasts.
        if (syncingDialog != null){
            syncingDialog!!.show()
        }
        val view = LayoutInflater.from(this).inflate(LayoutIds.dialogOpenMiFitness, null)
        val dialog = ActionDialog(this, true).apply {
            setBackgroundColor(Colors.dialogBackground)
            setView(view)
            setCanceledOnTouchOutside(
                true
            )
            setCancelable(true)
        }

        val openBtn = view.findViewById<MaterialButton>(ViewIds.openMiFitnessButton)
        openBtn.text = "Open Mi Fitness"
        openBtn.setOnClickListener { openMiFitnessFromScan(dialog, it) }

        try {
            if (!bluetoothManager.adapter.isEnabled &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
            ) {
                bluetoothManager.adapter.enable()
                if (syncingDialog != null) {
                    syncingDialog!!.dismiss()
                    showToast("Please turn on Bluetooth")
                }
                return
            }
        } catch (e: Exception) {
            dialog.show()
        }

        val devices: Iterable<BluetoothDevice>? = bluetoothManager.adapter?.bondedDevices
        val band_name: String = "Xiaomi Smart Band 9"
        
        devices?.forEach { device ->
            if (device.name?.contains(band_name) == true) {
                bluetoothDevice = device
            }
        }
        
        println("device is ${bluetoothDevice?.name}")

        // syncingDialog is built in onCreate before any download can finish, so it exists on this
        // path.
        if (bluetoothDevice == null) {
            println("no connected device, open Mi Fitness app")
            syncingDialog!!.dismiss()
            dialog.show()
        } else {
            println("${bluetoothDevice?.name} (${bluetoothDevice?.address}) found")
            try {
                if (bluetoothDevice?.address?.length ?: 0 > 0 && bluetoothDevice?.name?.length ?: 0 > 0) {
                    preferences.putString(
                        "miband9address",
                        bluetoothDevice!!.address
                    )
                    preferences.putString(
                        "miband9name",
                        bluetoothDevice!!.name
                    )

                    // The key is read again here; all three values must be non-empty before
                    // installing is set and the connect starts.
                    val auth: String =
                        preferences.getString("miband9authkey")
                    val device = GBDevice(
                        bluetoothDevice!!.address,
                        bluetoothDevice!!.name!!,
                        null,
                        null,
                        DeviceType.MIBAND9
                    )
                    if (auth.length > 0 && device.name.length > 0 && device.address.length > 0) {
                        installing = true
                        GBApplication.deviceService(device).connect(true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same behavior as openMiFitnessFromDialog, wired to the dialog built in startScan.
     */
    private fun openMiFitnessFromScan(dialog: ActionDialog, view: View) {
        try {
            dialog.dismiss()
            val intent = packageManager.getLaunchIntentForPackage("com.xiaomi.wearable")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the face's fields for later use by the download, favorite and author actions, then
     * fills the labels and makes visible only the feature views named in the face's specification.
     */
    private fun bindWatchFace(face: WatchFaceItem) {

        // Update the UI with the title and image URL
        title = face.title
        objectId = face.objectId
        imageUrl = face.image
        binUrl = face.url
        downloads = face.downloads

        viewModel.loadGif(binding.fifthIcon, face.image)

        binding.fifthLabel.text = viewModel.localize(face.language)

        binding.sixthLabel.text = face.timeformat

        binding.seventhLabel.text = viewModel.localize(face.type)

        binding.actionButton.text = face.author

        author = face.author.toString()

        val specification = face.specification

        // The specification is split on commas with no trimming, so each name must match exactly.
        // For example, "Battery,Date" shows firstIcon and secondLabel, "Battery, Date" shows only
        // firstIcon, and unknown names are ignored.
        val specList = specification.split(",")

        val shorts = findViewById<ImageView>(ViewIds.shortsIcon)
        shorts.visibility = View.VISIBLE

        shorts.setOnClickListener(this::openShortsVideo)

        val donationIcon = findViewById<ImageView>(ViewIds.donationIcon)
        // The donation icon and secondIcon appear only for this exact author string; for other
        // authors they keep their layout visibility.
        if (author == "SampleAuthor") {
            donationIcon.visibility = View.VISIBLE
            donationIcon.setOnClickListener(this::openDonationPage)
        }


        for (spec in specList) {
            when (spec) {
                "Battery" -> binding.firstIcon.visibility = View.VISIBLE
                "Date" -> binding.secondLabel.visibility = View.VISIBLE
                "Day" -> binding.thirdLabel.visibility = View.VISIBLE
                "Distance" -> binding.fourthLabel.visibility = View.VISIBLE
                "Calorie" -> binding.firstLabel.visibility = View.VISIBLE
                "Alarm" -> binding.titleText.visibility = View.VISIBLE
                "Pulse" -> binding.ninthLabel.visibility = View.VISIBLE
                "Steps" -> binding.tenthLabel.visibility = View.VISIBLE
                "Weather" -> binding.twelfthLabel.visibility = View.VISIBLE
                "Time" -> binding.eleventhLabel.visibility = View.VISIBLE
                "PAI" -> binding.eighthLabel.visibility = View.VISIBLE
            }
        }

        if (author == "SampleAuthor") {
            binding.secondIcon.visibility = View.VISIBLE
        }

        // Only the filled icon is set here; the outline icon for non-favorites comes from the
        // layout.
        if (viewModel.isFavorite(objectId)) {
            binding.thirdIcon.setImageResource(Drawables.favoriteFilled)
        }
    }

    private fun openShortsVideo(view: View) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://video.example/shorts/demo".toUri()
            )
        )
    }

    private fun openDonationPage(view: View) {
        val webpage = "https://donate.example/fundraise".toUri()
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }

    /**
     * Builds the syncing dialog without showing it: the indeterminate bar is visible and the
     * percentage bar hidden until the first progress broadcast swaps them.
     */
    private fun buildSyncingDialog() {


        val view = LayoutInflater.from(this)
            .inflate(
                LayoutIds.dialogSyncing,
                null
            )

        progressBar = view.findViewById<TextRoundCornerProgressBar>(ViewIds.installProgressBar)
        indeterminateBar = view.findViewById<IndeterminateRoundCornerProgressBar>(ViewIds.indeterminateBar)

        // The !! turns a missing view id in the layout into an immediate exception.
        val label = view.findViewById<TextView?>(ViewIds.syncingTitle)!!
        label.visibility = View.VISIBLE
        indeterminateBar!!.visibility = View.VISIBLE
        progressBar!!.visibility = View.GONE

        val messageLabel = view.findViewById<TextView?>(ViewIds.syncingMessage)!!
        messageLabel.text = getString(Strings.syncingMessage)

        // Replaces any earlier dialog; onCreate calls it once, and authKeyLauncher calls it only
        // when syncingDialog is still null.
        syncingDialog = ActionDialog(this)
        syncingDialog!!.setView(view)
        syncingDialog!!.setBackgroundColor(Colors.dialogBackground)
        syncingDialog!!.setCanceledOnTouchOutside(true)
        syncingDialog!!.setCancelable(true)
    }

    /**
     * Dispatches on the clicked view's id; ids not listed are ignored.
     */
    fun onClick(view: View) {
        // The device receiver is also unregistered here before going back. onDestroy unregisters
        // both receivers.
        if (view.id == ViewIds.backButton) {

            LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceReceiver)

            onBackPressed()
        } else if (view.id == ViewIds.favoriteButton) {
            // Flips the favorite state and its icon together, so the icon shown matches what the
            // view model holds after the click.
            if (viewModel.isFavorite(objectId)) {
                binding.thirdIcon.setImageResource(Drawables.favoriteOutline)
                viewModel.removeFavorite(objectId)
            } else {
                binding.thirdIcon.setImageResource(Drawables.favoriteFilled)
                viewModel.addFavorite(objectId)
            }
        }else if(view.id == ViewIds.downloadButton){

            // Starts the download and counts it at once; the install continues when
            // downloadingObserver sees downloading turn false.
            viewModel.startDownload(binUrl, this)
            viewModel.updateDownloadCount(objectId)
        }else if(view.id == ViewIds.authorButton){
            val intent = Intent(this, SearchList::class.java)
            intent.putExtra("query", author)
            startActivity(intent)
        }else if(view.id == ViewIds.donationIcon){
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT,
                    "https://donate.example/fundraise"
                )
            }
            startActivity(intent)
        }
    }

    /**
     * Order matters: the layout must be inflated before loadNativeAd and bindWatchFace touch
     * binding, and the receivers are registered before selectDevice so a device_changed broadcast
     * from its connect can be received.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoordinatorBottomBarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()
        // The ad loads before the face is bound; with no cached ad its result arrives later
        // through the listener.
        loadNativeAd()

        val watchFace = intent.getParcelableExtra<WatchFaceItem>("watchFace")

        if (watchFace != null) {
            bindWatchFace(watchFace)
        }


        // Observing with the activity as lifecycle owner stops delivery after onDestroy.
        viewModel.getDownloading().observe(this, downloadingObserver)

        requestBlePermissions()

        val stateFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Registered on the activity context, so onDestroy must unregister it.
        registerReceiver(stateReceiver, stateFilter)

        val deviceFilter = IntentFilter().apply {
            addAction("com.bradavo.miband7.bluetoothFrom9.gbdevice.action.device_changed")
            addAction("GB_Set_Progress_Bar")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(deviceReceiver, deviceFilter)

        // get first connected mi band device
        selectDevice()
        // Built last, but still before any download can finish, so later !! uses of syncingDialog
        // find it set.
        buildSyncingDialog()
    }

    /**
     * Releases the ad through AdManager2 (any exception is printed), then unregisters both
     * receivers before the superclass call.
     */
    override fun onDestroy() {
        try{
            AdManager2.destroyAd(this)
        }catch(e:Exception){
            e.printStackTrace()
        }
        unregisterReceiver(stateReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceReceiver)
        super.onDestroy()
    }
}
