package com.bradavo.miband7.bluetoothFrom9

import android.app.Application
import com.bradavo.miband7.api.WatchFaceApi
import com.parse.Parse
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class GBApplication : Hilt_GBApplication() {
    override fun onCreate() {
        super.onCreate()
        Parse.initialize(
            Parse.Configuration.Builder(this)
                .applicationId("YOUR_PARSE_APP_ID")
                .clientKey("YOUR_PARSE_CLIENT_KEY")
                .server(WatchFaceApi.BASE_URL)
                .build()
        )
    }
}
