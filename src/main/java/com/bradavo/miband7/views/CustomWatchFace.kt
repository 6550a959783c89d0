/*
 * Installs a watch-face file that the user picks onto a band, through the GB device service. A
 * click on the install view first checks for a stored auth key. It then installs right away on a
 * connected selected device, or starts a connection and sets pendingInstall so that deviceReceiver
 * installs once a device_changed broadcast reports the device connected. Progress broadcasts drive
 * the syncing dialog, switching it from its indeterminate bar to the determinate one and closing
 * it at 100. When no device is selected, bonded Bluetooth devices are searched by name, and the
 * address and name of a match are saved to preferences for later starts.
 */
package com.bradavo.miband7.views

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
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
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.akexorcist.roundcornerprogressbar.indeterminate.IndeterminateRoundCornerProgressBar
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.button.MaterialButton
import com.bradavo.miband7.bluetoothFrom9.GBApplication
import com.bradavo.miband7.bluetoothFrom9.devices.DeviceCoordinator
import app.databinding.CardLayoutBinding
import dialog.ActionDialog
import impl.GBDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import device.model.DeviceType
import com.bradavo.miband7.R.style as DialogStyles
import com.bradavo.miband7.R.layout as LayoutIds
import com.bradavo.miband7.R.string as StringIds
import com.bradavo.miband7.R.id as ViewIds
import service.InstallHandler
import app.watchface2.AdManager
import app.watchface2.AdManager2
import app.watchface2.PreferenceStore
import javax.inject.Inject
import app.watchface2.showErrorToast
import app.watchface2.showToast
import app.filter.AuthKeyViewModel2

/**
 * The receivers, dialogs and result launchers all belong to this activity instance and are
 * released in onDestroy.
 */
class CustomWatchFace : CustomWatchFaceInjectActivity() {

    private var nativeAd: NativeAd? = null
    private var binding: CardLayoutBinding? = null
    @Inject
    lateinit var preferences: PreferenceStore

    private val viewModel: AuthKeyViewModel2 by viewModels()

    /**
     * Holds the last bonded device whose name matched in scanForBand or connectBondedBand. It is
     * never reset to null, so a later search with no match still sees the earlier device.
     */
    private var targetDevice: BluetoothDevice? = null
    /**
     * The device the install runs against. initSelectedDevice, the install click and each
     * device_changed broadcast set it from the first selected device, and installWatchFace reads
     * it.
     */
    private var gbDevice: GBDevice? = null
    /**
     * Set by installWatchFace for the chosen file. It is null when no coordinator accepts the URI,
     * and the next !! then throws into that method's catch.
     */
    private var installHandler: InstallHandler? = null
    /**
     * Both bars come from the syncing dialog layout and stay null until buildSyncingDialog runs.
     */
    private var progressBar: TextRoundCornerProgressBar? = null
    private var indeterminateBar: IndeterminateRoundCornerProgressBar? = null
    /**
     * ensureAuthKey creates a new one each time the key is missing, and both of its buttons
     * dismiss it.
     */
    private var getAuthKeyDialog: ActionDialog? = null
    /**
     * Built in onCreate and rebuilt by onAuthKeyResult if missing. It is shown by the install path
     * and dismissed at 100 percent, on a cancelled auth result, or when no band is found.
     */
    private var syncingDialog: ActionDialog? = null
    /**
     * URI of the picked file. installWatchFace and the device_changed branch of deviceReceiver
     * both need it to be non-null.
     */
    internal var binFileUri: Uri? = null
    // Set while an install waits for the band to connect
    private var pendingInstall : Boolean = false

    /**
     * The result launchers are field initializers because registration must happen before the
     * activity is started. GetContent returns null when the picker is cancelled.
     */
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onFileSelected(
            uri
        )
    }
    /**
     * Receives a map from permission name to whether it was granted; onPermissionsResult handles
     * it.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        onPermissionsResult(result)
    }
    /**
     * Starts AuthKey and passes its result code to onAuthKeyResult.
     */
    private val authKeyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onAuthKeyResult(result)
    }
    /**
     * The system service is fetched when bluetoothManager is first read, and then reused.
     */
    private val bluetoothManagerDelegate: Lazy<BluetoothManager> = lazy { this.obtainBluetoothManager() }
    private val bluetoothStateReceiver = BluetoothStateReceiver()

    /**
     * Listens on the local broadcast bus for two actions: device changes, which may finish a
     * pending install, and progress updates from a running install.
     */
    private val deviceReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if ("com.bradavo.miband7.bluetoothFrom9.gbdevice.action.device_changed" == action) {
                // Only the first selected device is used.
                val devices = GBApplication.app().deviceManager.selectedDevices
                if (devices.isNotEmpty()) {
                    gbDevice = devices[0]
                    // The install starts here only when a click or an auth result left
                    // pendingInstall set and a file is chosen. Clearing the flag first keeps a
                    // second device_changed broadcast from starting the install again.
                    if (gbDevice!!.isConnected && binFileUri != null && pendingInstall) {
                        println("device connected and installing watch face")
                        pendingInstall = false
                        installWatchFace()
                    }
                }
            } else if ("GB_Set_Progress_Bar" == action && intent.hasExtra("progress")) {
                // The first progress broadcast swaps the indeterminate bar for the determinate
                // one. Both bars exist only after buildSyncingDialog has inflated them.
                if (indeterminateBar != null && progressBar != null) {
                    indeterminateBar!!.setVisibility(View.GONE)
                    progressBar!!.setVisibility(View.VISIBLE)
                }
                if (syncingDialog != null) {
                    // The 0 default is never used, because hasExtra was checked above.
                    val progress = intent.getIntExtra("progress", 0)
                    try {
                        progressBar!!.setProgress(progress.toFloat())
                        progressBar!!.setProgressText("$progress %")
                        // At 100 the dialog closes and the shared interstitial is shown, but only
                        // if it is ready.
                        if (progress == 100) {
                            pendingInstall = false
                            syncingDialog!!.dismiss()

                            val interstitialAd: MaxInterstitialAd? = AdManager.maxInterstitial
                            if (interstitialAd != null && interstitialAd.isReady()) {
                                AdManager.maxInterstitial?.showAd(this@CustomWatchFace)
                            }
                        } else if (progress == 110) {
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
     * On API 31 (S) and later the runtime Bluetooth scan and connect permissions are requested.
     * Below that, nothing is asked here.
     */
    private fun requestBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionLauncher.launch(
                arrayOf(
                    "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT"
                )
            )
        }
    }

    /**
     * Each denied permission shows its own toast, so denying both shows two. Granted ones are only
     * logged.
     */
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        for (entry in result.entries) {
            val perm = entry.key
            val granted = entry.value
            Log.d("test006", "$perm = $granted")
            if (!granted) {
                showToast(
                    getString(StringIds.permissionDenied)
                )
            }
        }
    }

    /**
     * binding is set before loadNativeAd writes to its views. Both receivers are registered before
     * initSelectedDevice, so a device_changed broadcast caused by its connect call is heard. The
     * syncing dialog is built last, and deviceReceiver null-checks its parts until then.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val cardBinding = CardLayoutBinding.inflate(layoutInflater)
        this.binding = cardBinding
        setContentView(cardBinding.root)
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }
        loadNativeAd()
        requestBluetoothPermissions()

        // The system Bluetooth state broadcast goes through the platform receiver registry, while
        // the app's own actions go through LocalBroadcastManager. onDestroy unregisters both.
        registerReceiver(bluetoothStateReceiver, IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"))
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.bradavo.miband7.bluetoothFrom9.gbdevice.action.device_changed")
        intentFilter.addAction("GB_Set_Progress_Bar")
        LocalBroadcastManager.getInstance(this).registerReceiver(deviceReceiver, intentFilter)
        initSelectedDevice()
        buildSyncingDialog()
    }

    private val bluetoothManager: BluetoothManager
        get() = bluetoothManagerDelegate.value

    private fun obtainBluetoothManager(): BluetoothManager {
        // "bluetooth" is the value of Context.BLUETOOTH_SERVICE.
        return getSystemService("bluetooth") as BluetoothManager
    }

    /**
     * With a selected device, it connects the device if disconnected or refreshes it if connected.
     * With none, it rebuilds a device from the address, name and key saved by earlier searches. It
     * connects only when all three are non-empty, so a first run with nothing saved does nothing.
     */
    private fun initSelectedDevice() {
        val devices = GBApplication.app().deviceManager.selectedDevices
        println("Selected devices are ${devices}")
        if (devices.isNotEmpty()) {
            gbDevice = devices[0]
            if (!gbDevice!!.isConnected) {
                GBApplication.deviceService(gbDevice).connect()
                return
            } else {
                GBApplication.deviceService(gbDevice).refresh(true)
                return
            }
        } else {
            // No install is pending at start, so a connection made here alone does not trigger
            // installWatchFace in deviceReceiver.
            pendingInstall = false
            val authKey = preferences.getString("miband9authkey")
            val address = preferences.getString("miband9address")
            val deviceName = preferences.getString("miband9name")

            val device = GBDevice(address, deviceName, null, null, DeviceType.MIBAND9)

            if (authKey.isNotEmpty() && deviceName.isNotEmpty() && address.isNotEmpty()) {
                GBApplication.deviceService(device).connect(true)
            }
        }
    }

    /**
     * A preloaded ad from AdManager2 is rendered into a fresh view at once. Otherwise a loader
     * fetches one and the listener swaps it in. In both cases the placeholder card is hidden and
     * the container is cleared first, so it holds at most one ad. A failed load leaves the
     * placeholder card showing.
     */
    private fun loadNativeAd() {
        val maxAd = AdManager2.nativeAd
        if (maxAd != null) {
            val nativeAdLoader = MaxNativeAdLoader("YOUR_AD_UNIT_ID", this)
            val adView = createNativeAdView()
            nativeAdLoader.render(adView, maxAd)
            binding!!.firstCard.visibility = View.GONE
            binding!!.frameContainer.visibility = View.VISIBLE
            binding!!.frameContainer.removeAllViews()
            binding!!.frameContainer.addView(adView)

        } else {
            val nativeAdLoader = MaxNativeAdLoader("YOUR_AD_UNIT_ID", this)
            nativeAdLoader.setNativeAdListener((object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                    binding!!.firstCard.visibility = View.GONE
                    binding!!.frameContainer.visibility = View.VISIBLE
                    binding!!.frameContainer.removeAllViews()
                    binding!!.frameContainer.addView(nativeAdView)
                    println("native ad in native ad loader loaded with network ${ad.getNetworkName()}")
                }

                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {

                    println(error.message)
                }

                override fun onNativeAdClicked(ad: MaxAd) {

                    println("native add in faceDetail clicked")
                }

                override fun onNativeAdExpired(nativeAd: MaxAd) {

                    println("ad expired")
                }
            }))

            nativeAdLoader.loadAd(createNativeAdView())
        }
    }

    /**
     * Dispatches on the view id: back, file picker or install. Any other id does nothing.
     */
    fun onClick(view: View) {
        val id: Int = view.getId()
        if (id == ViewIds.back) {
            // The local receiver is unregistered here before going back, and by onDestroy on
            // any other way out.
            LocalBroadcastManager.getInstance(this@CustomWatchFace)
                .unregisterReceiver(deviceReceiver)
            // The receiver is removed before leaving, so no progress or device broadcast reaches
            // this activity while it closes.
            onBackPressed()
            return
        }
        if (id == ViewIds.selectFile) {
            // The picker only offers files with an application MIME type.
            filePickerLauncher.launch("application/*")
            return
        }
        // The install path needs a file, then an auth key. A missing key opens the auth dialog and
        // stops here, and the flow resumes in onAuthKeyResult. With a key, a connected first
        // selected device installs at once. A disconnected one is connected with pendingInstall
        // set, and no selected device starts scanForBand.
        if (id == ViewIds.install) {
            try {
                if (binFileUri == null) {
                    showToast(
                        getString(StringIds.selectFileFirst)
                    )
                    return
                }

                // The syncing dialog opens before the key check, so it stays up under the auth
                // dialog when the key is missing.
                syncingDialog?.show()
                if (ensureAuthKey()) {
                    val devices = GBApplication.app().deviceManager.selectedDevices
                    println("Selected devices are ${devices}")
                    if (devices.isNotEmpty()) {
                        gbDevice = devices[0]
                        if (!gbDevice!!.isConnected) {
                            pendingInstall = true
                            // installWatchFace runs later, from deviceReceiver, once the device
                            // reports connected.
                            GBApplication.deviceService(gbDevice).connect()
                        } else if (gbDevice!!.isConnected) {
                            pendingInstall = false
                            syncingDialog?.show()
                            installWatchFace()
                        }
                    } else {
                        pendingInstall = true
                        // The flag is set before the search, so a connection made by scanForBand
                        // ends in an install.
                        scanForBand()
                    }
                }
            }catch (e: Exception){
                // Any exception in the install path is only printed; the syncing dialog may stay
                // open.
                e.printStackTrace()
            }
            return
        }
    }


    /**
     * Searches bonded devices for the band name, saves the match's address and name, and connects
     * with pendingInstall set so deviceReceiver installs once connected. If Bluetooth is off and
     * connect permission is granted, it asks to enable the adapter and returns without searching,
     * so the user must start the install again. With no match, the syncing dialog closes and a
     * dialog offering the companion app opens.
     */
    private fun scanForBand() {
        println("entered in scan")
        syncingDialog?.show()
        // This dialog is built on every call but shown only after an exception or when no band is
        // found. Its button starts the launch intent of the package named below.
        val v = LayoutInflater.from(this)
            .inflate(LayoutIds.openMiFitnessDialog, null)
        val actionDialog = ActionDialog(this, true)
        actionDialog.setStyle(DialogStyles.standard)
        actionDialog.setView(v)
        actionDialog.setCanceledOnTouchOutside(true)
        actionDialog.setCancelable(true)
        val item = v
            .findViewById<MaterialButton>(ViewIds.openMiFitness)
        item.text = "Open Mi Fitness"
        item
            .setOnClickListener { view: View? ->
                try {
                    actionDialog.dismiss()
                    startActivity(
                        getPackageManager().getLaunchIntentForPackage(
                            "com.xiaomi.wearable"
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        try {
            // A permission result of 0 is PERMISSION_GRANTED. If the adapter calls throw, the
            // companion-app dialog is shown and the search below still runs.
            if (!bluetoothManager.adapter.isEnabled && ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.BLUETOOTH_CONNECT"
                ) == 0
            ) {
                // enable only asks for the adapter to turn on. The method returns whether or not
                // the syncing dialog exists; the dismiss and toast happen only when it does.
                bluetoothManager.adapter.enable()
                if (syncingDialog != null) {
                    syncingDialog!!.dismiss()
                    showToast("Please turn on Bluetooth")
                    return
                }
                return
            }
        } catch (e: Exception) {
            actionDialog.show()
        }
        val bondedDevices = bluetoothManager.adapter?.bondedDevices
        if (bondedDevices != null) {
            // Every bonded device is checked and the last one whose name contains the band name
            // wins.
            for (device in bondedDevices) {
                val name = device.name
                if (name != null && name.contains("Xiaomi Smart Band 9")) {
                    targetDevice = device
                }
            }
        }
        println("device is ${targetDevice?.name}")
        if (targetDevice == null) {
            println("no connected device, open Mi Fitness app")
            syncingDialog!!.dismiss()
            actionDialog.show()
        } else {
            println(String.format("%s (%s) found", targetDevice!!.name, targetDevice!!.address))
            try {
                // The address and name must both be non-empty before they are saved. The connect
                // also needs a saved auth key, which the install path has already checked.
                if (targetDevice != null && targetDevice!!.address != null && targetDevice!!.address.isNotEmpty() && targetDevice!!.name != null && targetDevice!!.name.isNotEmpty()) {
                    preferences.putString("miband9address", targetDevice!!.address)
                    preferences.putString("miband9name", targetDevice!!.name)
                    val authKey = preferences.getString("miband9authkey")
                    // This local shadows the gbDevice field, so the field is not updated here.
                    // deviceReceiver sets it from the selected devices after the connection.
                    val gbDevice =
                        GBDevice(targetDevice!!.address, targetDevice!!.name, null, null, DeviceType.MIBAND9)
                    if (authKey.length > 0 && gbDevice.name.length > 0 && gbDevice.address.length > 0) {
                        pendingInstall = true
                        GBApplication.deviceService(gbDevice).connect(true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns early when the picker was cancelled. The URI is stored before FileSelectedCoroutine
     * is launched on the IO dispatcher with this activity.
     */
    private fun onFileSelected(uri: Uri?) : Unit {
        if (uri == null) return
        println("Selected File ${uri}")
        // Store the URI for later use
        binFileUri = uri
        try {
            CoroutineScope(Dispatchers.IO).launch(block = FileSelectedCoroutine(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Without a connected device held, it shows a toast and finishes the activity. Otherwise it
     * picks an install handler for the file, validates it against the device, and asks the device
     * service to install the URI. A null handler or URI throws inside the try and ends in the
     * failure toast.
     */
    private fun installWatchFace() : Unit{
        println("entering in installwatchface")
        try {
            if (gbDevice == null || !gbDevice!!.isConnected) return showToast(
                getString(StringIds.deviceNotConnected)
            ).also {
                finish()
            }
            println("now installing watch faces")
            installHandler = findInstallHandler(binFileUri!!)
            println("now installing watch faces with install handler $installHandler")
            installHandler!!.validateInstallation(gbDevice!!)
            GBApplication.deviceService(gbDevice!!).installApp(binFileUri!!)
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorToast(
                getString(StringIds.installFailed)
            )
        }
    }

    /**
     * Asks coordinators in the order from getDeviceCoordinators and returns the first non-null
     * handler. A connected device's coordinator therefore wins over others that also accept the
     * file. Returns null when none does.
     */
    private fun findInstallHandler(uri: Uri): InstallHandler? {
        for (coordinator in getDeviceCoordinators()) {
            val handler = coordinator.findInstallHandler(uri, this)
            if (handler != null) {
                println("Found install handler {} from {}" + handler.javaClass + coordinator.javaClass)
                return handler
            }
        }
        return null
    }

    /**
     * Keeps references to both bars for deviceReceiver and starts with the indeterminate bar
     * showing and the determinate one hidden. The dialog is built but not shown; callers show it.
     * Closing it by tapping outside does not change pendingInstall.
     */
    private fun buildSyncingDialog() {
        val v = LayoutInflater.from(this)
            .inflate(LayoutIds.syncingDialog, null)
        progressBar = v
            .findViewById<TextRoundCornerProgressBar>(ViewIds.progressBar)
        indeterminateBar = v
            .findViewById<IndeterminateRoundCornerProgressBar>(ViewIds.intermediateBar)
        v.findViewById<TextView>(ViewIds.progressHint).visibility = View.VISIBLE
        indeterminateBar!!.visibility = View.VISIBLE
        progressBar!!.visibility = View.GONE
        v.findViewById<TextView>(ViewIds.dialogTitle).text =
            getString(StringIds.syncing)
        syncingDialog = ActionDialog(this)
        syncingDialog!!.setView(v)
        syncingDialog!!.setStyle(DialogStyles.standard)
        syncingDialog!!.setCanceledOnTouchOutside(true)
        syncingDialog!!.setCancelable(true)
    }

    /**
     * Returns true only when a non-blank key is stored, so a key of only spaces counts as missing.
     * Otherwise it opens a new auth dialog and returns false. Its get button launches AuthKey, and
     * its cancel button finishes the activity.
     */
    private fun ensureAuthKey() : Boolean{
        val authKey = preferences.getString("miband9authkey")
        if (authKey.length == 0 || authKey.isBlank()) {
            println("authkey is empty. Getting auth key")
            val v = LayoutInflater.from(this)
                .inflate(LayoutIds.authKeyDialog, null)
            v.findViewById<MaterialButton>(ViewIds.getAuthKey).setOnClickListener { view: View ->  onAuthKeyButtonClicked(view)  }
            v.findViewById<MaterialButton>(ViewIds.cancel).setOnClickListener { view: View -> onAuthKeyCancelClicked(view)  }
            getAuthKeyDialog = ActionDialog(this)
            getAuthKeyDialog!!.setView(v)
            getAuthKeyDialog!!.setStyle(DialogStyles.standard)
            getAuthKeyDialog!!.setCancelable(true)
            getAuthKeyDialog!!.setCanceledOnTouchOutside(true)
            getAuthKeyDialog!!.show()
            return false
        } else {
            return true
        }
    }

    private fun onAuthKeyButtonClicked(view: View) {
        getAuthKeyDialog!!.dismiss()
        // The dialog closes before the launch; the rest of the install continues in
        // onAuthKeyResult.
        authKeyLauncher.launch(Intent(this, AuthKey::class.java))
    }

    private fun onAuthKeyCancelClicked(view: View) {
        getAuthKeyDialog!!.dismiss()
        finish()
    }

    /**
     * On RESULT_OK it shows the syncing dialog, or builds one without showing it if missing, then
     * sets pendingInstall and connects to a bonded band. On RESULT_CANCELED it closes the syncing
     * dialog left open by the install click. Other result codes do nothing.
     */
    private fun onAuthKeyResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                if (syncingDialog != null) {
                    syncingDialog!!.show()
                } else {
                    buildSyncingDialog()
                }
                pendingInstall = true
                connectBondedBand()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (result.resultCode == Activity.RESULT_CANCELED) {
            syncingDialog?.dismiss()
        }
    }

    /**
     * Maps the native ad layout's view ids to the title, body, icon, options and call-to-action
     * slots. Each call returns a new view.
     */
    private fun createNativeAdView() : MaxNativeAdView{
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
     * Runs the same search as scanForBand, but after an auth key was just obtained. It connects
     * without checking the saved key, relies on its caller to set pendingInstall, and finishes the
     * activity when it had to ask for Bluetooth to be enabled.
     */
    private fun connectBondedBand() {
        val v = LayoutInflater.from(this)
            .inflate(LayoutIds.openMiFitnessDialog, null)
        val actionDialog = ActionDialog(this, true)
        actionDialog.setStyle(DialogStyles.standard)
        actionDialog.setView(v)
        actionDialog.setCanceledOnTouchOutside(true)
        actionDialog.setCancelable(true)
        val item = v
            .findViewById<MaterialButton>(ViewIds.openMiFitness)
        item.text = "Open Mi Fitness"
        item
            .setOnClickListener { view: View? ->
                try {
                    actionDialog.dismiss()
                    startActivity(
                        getPackageManager().getLaunchIntentForPackage(
                            "com.xiaomi.wearable"
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        try {
            if (!bluetoothManager.adapter.isEnabled && ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.BLUETOOTH_CONNECT"
                ) == 0
            ) {
                bluetoothManager.adapter.enable()
                if (syncingDialog != null) {
                    syncingDialog!!.dismiss()
                    showToast("Please turn on Bluetooth")
                    finish()
                    return
                }
                return
            }
        } catch (e: Exception) {
            actionDialog.show()
        }
        val bondedDevices = bluetoothManager.adapter?.bondedDevices
        if (bondedDevices != null) {
            for (device in bondedDevices) {
                val name = device.name
                if (name != null && name.contains("Xiaomi Smart Band 9")) {
                    targetDevice = device
                }
            }
        }
        println("device is ${targetDevice?.name}")
        if (targetDevice == null) {
            println("no connected device, open Mi Fitness app")
            syncingDialog!!.dismiss()
            actionDialog.show()
        } else {
            println(String.format("%s (%s) found", targetDevice!!.name, targetDevice!!.address))
            try {
                // The address and name are saved so initSelectedDevice can reconnect on a later
                // start when no device is selected.
                if (targetDevice != null && targetDevice!!.address != null && targetDevice!!.address.isNotEmpty() && targetDevice!!.name != null && targetDevice!!.name.isNotEmpty()) {
                    preferences.putString("miband9address", targetDevice!!.address)
                    preferences.putString("miband9name", targetDevice!!.name)
                    GBApplication.deviceService(
                        GBDevice(targetDevice!!.address, targetDevice!!.name, null, null, DeviceType.MIBAND9)
                    ).connect(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unregisters both receivers; deviceReceiver may already have been removed by the back click.
     * Ad cleanup runs in a try, so a failure there is only printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(bluetoothStateReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceReceiver)
        try {
            nativeAd?.destroy()
            AdManager2.destroyAd(this)
            AdManager.reset(this)
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /** Also registered by FaceDetailBand9. */
    class BluetoothStateReceiver : BroadcastReceiver() {

        /**
         * Reacts only to adapter state changes and only logs them. A missing state extra yields
         * ERROR, which matches no branch.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action != "android.bluetooth.adapter.action.STATE_CHANGED") return

            val currentState = intent.getIntExtra(
                "android.bluetooth.adapter.extra.STATE",
                BluetoothAdapter.ERROR
            )
            when (currentState) {
                BluetoothAdapter.STATE_ON -> {
                    println("Bluetooth is on, waiting for scan")
                }

                BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
                    println("Bluetooth is off, can show a disabled state")
                }

                BluetoothAdapter.STATE_TURNING_ON -> {
                    println("Bluetooth is turning on, waiting for it to on")
                }
            }
        }
    }

    // Coordinators of connected devices come first, then those of all other supported types
    private fun getDeviceCoordinators() : List<DeviceCoordinator>{
        // Builds one coordinator per DeviceType entry, then lists those of connected selected
        // devices first and appends the rest, skipping ones already listed. For types A, B and C
        // with B connected, the result is B, A, C.
        val application: GBApplication =
            getApplicationContext() as GBApplication
        val deviceManager = application.deviceManager
        val connectedCoordinators: MutableList<DeviceCoordinator> = ArrayList<DeviceCoordinator>()
        val supportedDeviceTypes = DeviceType.entries

        val allCoordinators: MutableList<DeviceCoordinator> = ArrayList(
            supportedDeviceTypes.size)
        for (deviceType in supportedDeviceTypes) {
            allCoordinators.add(deviceType.deviceCoordinator)
        }
        val coordinators =
            ArrayList<DeviceCoordinator>(allCoordinators.size)
        for (device in deviceManager.selectedDevices) {
            // Each connected selected device adds its coordinator, so two connected devices of one
            // type add it twice.
            if (device.isConnected) {
                connectedCoordinators.add(device.deviceCoordinator)
            }
        }
        coordinators.addAll(connectedCoordinators)
        for (deviceCoordinator in allCoordinators) {
            if (!connectedCoordinators.contains(deviceCoordinator)) {
                coordinators.add(deviceCoordinator)
            }
        }
        return coordinators
    }
}
