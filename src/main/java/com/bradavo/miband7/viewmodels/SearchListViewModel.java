/*
 * Keeps the watch face API for search together with loading and error LiveData flags, which
 * nothing in this class sets.
 */
package com.bradavo.miband7.viewmodels;

import androidx.lifecycle.ViewModel;

import com.bradavo.miband7.api.WatchFaceApi;

import androidx.lifecycle.MutableLiveData;

public final class SearchListViewModel extends ViewModel{
   public final WatchFaceApi watchFaceApi;
   public final MutableLiveData<Boolean> loadingFlag = new MutableLiveData<Boolean>();
   public final MutableLiveData<Boolean> errorFlag = new MutableLiveData<Boolean>();

   public SearchListViewModel(WatchFaceApi watchFaceApi) {
      super();
      this.watchFaceApi = watchFaceApi;
   }
}
