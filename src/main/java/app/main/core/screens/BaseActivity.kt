package app.main.core.screens

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint

/** Hilt base of TopDownloads: its view model (TopDownloadsViewModel) comes from Hilt's factory. */
@AndroidEntryPoint(AppCompatActivity::class)
abstract class BaseActivity : Hilt_BaseActivity()
