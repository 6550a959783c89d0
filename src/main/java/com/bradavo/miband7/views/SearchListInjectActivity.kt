package com.bradavo.miband7.views

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint

/** Hilt base of SearchList: its view model comes from Hilt's factory, and its fields are injected once its context is there. */
@AndroidEntryPoint(AppCompatActivity::class)
abstract class SearchListInjectActivity : Hilt_SearchListInjectActivity() {
    override fun inject() = EntryPoints.get(this, ListScreenInjector::class.java).injectSearchList(this as SearchList)
}
