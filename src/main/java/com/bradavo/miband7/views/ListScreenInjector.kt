package com.bradavo.miband7.views

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Fills the list screens' own @Inject fields (preferences) for their Hilt bases, SearchListInjectActivity and
 * FavouriteListInjectActivity: Hilt's generated injection of a base covers that base's fields only.
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface ListScreenInjector {
    fun injectSearchList(screen: SearchList)

    fun injectFavouriteList(screen: FavouriteList)
}
