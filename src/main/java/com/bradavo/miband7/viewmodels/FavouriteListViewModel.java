package com.bradavo.miband7.viewmodels;

import androidx.lifecycle.ViewModel;

import com.bradavo.miband7.api.WatchFaceApi;

import e.app.core.storage.Preferences;

import h.q.j0;

/**
 * Holds the preferences, the API handle, and loading and error flags for the favourites list.
 */
public final class FavouriteListViewModel extends ViewModel{
   public final Preferences preferences;
   public final WatchFaceApi watchFaceApi;
   public final j0<Boolean> loadingFlag = new j0<Boolean>();
   public final j0<Boolean> errorFlag = new j0<Boolean>();

   public FavouriteListViewModel(Preferences preferences, WatchFaceApi watchFaceApi) {
      super();
      this.preferences = preferences;
      this.watchFaceApi = watchFaceApi;
   }
}
