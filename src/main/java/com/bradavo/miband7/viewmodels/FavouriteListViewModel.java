/*
 * Holds the preference store and the watch face API for a favourites list, together with loading
 * and error LiveData flags; the shown code only stores its dependencies and never sets either
 * flag.
 */
package com.bradavo.miband7.viewmodels;

import androidx.lifecycle.ViewModel;

import com.bradavo.miband7.api.WatchFaceApi;

import app.watchface2.PreferenceStore;

import androidx.lifecycle.MutableLiveData;

public final class FavouriteListViewModel extends ViewModel{
   public final PreferenceStore preferences;
   public final WatchFaceApi watchFaceApi;
   public final MutableLiveData<Boolean> loadingFlag = new MutableLiveData<Boolean>();
   public final MutableLiveData<Boolean> errorFlag = new MutableLiveData<Boolean>();

   public FavouriteListViewModel(PreferenceStore preferences, WatchFaceApi watchFaceApi) {
      super();
      this.preferences = preferences;
      this.watchFaceApi = watchFaceApi;
   }
}
