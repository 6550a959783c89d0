package com.bradavo.miband7.viewmodels;

import androidx.lifecycle.ViewModel;

import com.bradavo.miband7.api.WatchFaceApi;

import h.q.j0;

/**
 * Holds the API handle plus loading and error flags for the search list.
 */
public final class SearchListViewModel extends ViewModel{
   public final WatchFaceApi watchFaceApi;
   public final j0<Boolean> loadingFlag = new j0<Boolean>();
   public final j0<Boolean> errorFlag = new j0<Boolean>();

   public SearchListViewModel(WatchFaceApi watchFaceApi) {
      super();
      this.watchFaceApi = watchFaceApi;
   }
}
