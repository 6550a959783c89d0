package com.bradavo.miband7.bluetoothFrom9

import android.app.Application
import app.watchface2.AdManager
import app.watchface2.AdManager2
import app.watchface2.InterstitialAdManager
import com.bradavo.miband7.api.WatchFaceApi
import com.parse.Parse
import dagger.hilt.android.HiltAndroidApp
import device.model.DeviceManager
import impl.GBDevice
import service.DeviceProtocolStack

@HiltAndroidApp(Application::class)
class GBApplication : Hilt_GBApplication() {
    /** The band 9 devices and the stack that talks to them. */
    val deviceManager: DeviceManager by lazy { DeviceProtocolStack(this) }

    init {
        // Set at construction, before onCreate, so app() works for any code that runs once the
        // application object exists.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before any ParseCloud call, such as the download counter on the detail
        // screens.
        Parse.initialize(
            Parse.Configuration.Builder(this)
                .applicationId("YOUR_PARSE_APP_ID")
                .clientKey("YOUR_PARSE_CLIENT_KEY")
                .server(WatchFaceApi.BASE_URL)
                .build()
        )
        // The screens show the ads these keep ready (the interstitials, the native ad) and only read them.
        AdManager.loadAd(this)
        AdManager2.loadNativeAd(this)
        InterstitialAdManager.loadAd(this)
    }

    companion object {
        private lateinit var instance: GBApplication

        /**
         * Throws UninitializedPropertyAccessException if called before the application object is
         * constructed.
         */
        @JvmStatic
        fun app(): GBApplication = instance

        /** The device service for one device. */
        @JvmStatic
        fun deviceService(device: GBDevice?): DeviceManager = instance.deviceManager.withConfig(device)
    }
}
