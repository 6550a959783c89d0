package com.bradavo.miband7.devices.miband4

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.components.ActivityComponent

/**
 * Hilt base of FaceDetailBand4: its view model comes from Hilt's factory, and its own @Inject fields are filled before
 * its onCreate goes on.
 */
@AndroidEntryPoint(AppCompatActivity::class)
abstract class WatchFaceBaseActivity : Hilt_WatchFaceBaseActivity() {
    @EntryPoint
    @InstallIn(ActivityComponent::class)
    interface FaceDetailInjector4 {
        fun injectFaceDetail(screen: FaceDetailBand4)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the screen's @Inject fields are ready in its
        // own onCreate. The cast fails for any other subclass.
        EntryPoints.get(this, FaceDetailInjector4::class.java).injectFaceDetail(this as FaceDetailBand4)
        super.onCreate(savedInstanceState)
    }
}
