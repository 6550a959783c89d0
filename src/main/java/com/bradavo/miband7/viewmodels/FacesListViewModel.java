/*
 * Holds the filter state for a paged list of watch faces and publishes a paging stream driven by
 * the query source. The constructor connects that query to a MediatorLiveData through a function.
 * The function builds a pager from the repository, caches it in the view model's own coroutine
 * scope, and shares the result through a job launched in that scope. resetFilters empties the
 * three filter lists and writes them and two integer settings to preferences. It then replaces the
 * query value with "changed", which feeds the mediator, and finally sets resetFinished.
 */
package com.bradavo.miband7.viewmodels;

import androidx.arch.core.util.Function;
import androidx.core.app.AppOpsManagerCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagingData;

import com.bradavo.miband7.models.WatchFaceItem;

import e.app.core.data.FacesPagingSourceFactory;
import e.app.core.data.FacesRepository;
import e.app.core.storage.Preferences;
import e.f.a.a;

import h.q.j0;
import h.q.m_2;
import h.q.p_2;
import h.q.w0;
import h.s.e2;
import h.s.e_2;
import h.s.f_2;
import h.s.g_2;
import h.s.l1;
import h.s.m1;
import h.s.n1;
import h.s.t0;
import h.s.v;
import h.s.x;

import java.util.ArrayList;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

import n.r.b.l_2;

import o.a.e2.a0;
import o.a.e2.d0;
import o.a.e2.g0;
import o.a.e2.h0;
import o.a.e2.k_2;
import o.a.e2.z;
import o.a.f2.u;

public final class FacesListViewModel extends ViewModel{
   public final FacesRepository repository;
   public final Preferences preferences;
   /**
    * The three filter lists are changed in place. resetFilters saves them under "langList",
    * "typeList" and "selectedTags"; the last key differs from its field name.
    */
   public ArrayList<String> langList = new ArrayList<String>();
   public ArrayList<String> typeList = new ArrayList<String>();
   public ArrayList<String> tagList = new ArrayList<String>();
   /**
    * Set to true at the end of resetFilters, and only after every preference write has returned
    * without throwing.
    */
   public j0<Boolean> resetFinished = new j0<Boolean>();
   public int selectedPosition;
   public a pagingJob;
   public a pagingScope;
   /**
    * Starts at "default_query". resetFilters replaces it with "changed", and the mediator built in
    * the constructor listens to this source.
    */
   public final j0<String> query = new j0("default_query");

   public final LiveData<PagingData<WatchFaceItem>> pagedFaces;

   public FacesListViewModel(FacesRepository repository, Preferences preferences) {
      super();
      this.repository = repository;
      this.preferences = preferences;
      j0 source = this.query;
      // Builds the paged faces stream for every query change and shares it within the view model scope
      Function function = new Function() {
         @Override
         public Object apply(Object input) {
            FacesRepository repository = FacesListViewModel.this.repository;
            n1 config = new n1(30, 0, false, 0, 92, 0, 42);
            FacesPagingSourceFactory pagingSourceFactory = new FacesPagingSourceFactory(repository);
            // The wrapper depends on the factory's type: an e2 instance goes into l1, and any
            // other factory goes into m1 with a null second argument.
            l_2 factory = (Object) pagingSourceFactory instanceof e2 ? new l1(pagingSourceFactory) : new m1(pagingSourceFactory, null);
            LiveData liveData = p_2.a(new t0<>(factory, null, config).f, null, 0L, 3);
            // The scope comes from this view model, so both the caching below and the sharing job
            // launched later are bound to it.
            CoroutineScope scope = AppOpsManagerCompat.J(FacesListViewModel.this);
            m_2 asFlowBlock = new m_2(liveData, null);
            a0 liveDataFlow = new a0<>(asFlowBlock);
            Flow cachedFlow = x.a(liveDataFlow, new f_2(null, scope));
            g_2 reduceOperation = new g_2(null);
            v reduceBlock = new v(cachedFlow, reduceOperation, null);
            a0 reducedFlow = new a0<>(reduceBlock);
            e_2 mappedFlow = new e_2(reducedFlow);
            h.s.h_2 startAction = new h.s.h_2(null, null);
            o.a.e2.l_2 startedFlow = new o.a.e2.l_2(startAction, mappedFlow);
            h.s.i_2 completionAction = new h.s.i_2(null, null);
            k_2 completedFlow = new k_2(startedFlow, completionAction);
            h0 started = h0.a.c;
            BufferOverflow overflow = BufferOverflow.SUSPEND;
            int defaultCapacity = o.a.d2.f_2.a.b;
            // The extra buffer is the default capacity minus one, with a floor of zero: a default
            // of 64 gives 63, and a default of 1 or less gives 0.
            int extraCapacity = (1 >= defaultCapacity ? 1 : defaultCapacity) - 1;
            g0 sharingConfig;
            resolved: {
               // A channel flow hands over its upstream together with its own buffer settings
               if ((Object) completedFlow instanceof o.a.e2.r0.g_2) {
                  o.a.e2.r0.g_2 channelFlow = (o.a.e2.r0.g_2) (Object) completedFlow;
                  Flow upstream = channelFlow.g();
                  if (upstream != null) {
                     int capacity = channelFlow.h;
                     // An explicit capacity such as 10 is kept as is; the special values -3 and
                     // -2, and zero, fall through to the next check.
                     if (capacity != -3 && capacity != -2 && capacity != 0) {
                        extraCapacity = capacity;
                     } else if (channelFlow.i != overflow || capacity == 0) {
                        extraCapacity = 0;
                     }
                     BufferOverflow channelOverflow = channelFlow.i;
                     CoroutineContext channelContext = channelFlow.g;
                     sharingConfig = new g0<>(upstream, extraCapacity, channelOverflow, channelContext);
                     break resolved;
                  }
               }
               // Any other flow is shared unchanged, with SUSPEND overflow and an empty context.
               CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
               sharingConfig = new g0<>(completedFlow, extraCapacity, overflow, emptyContext);
            }
            o.a.e2.x sharedFlow = d0.a(1, sharingConfig.b, sharingConfig.c);
            CoroutineContext sharingContext = sharingConfig.d;
            Flow upstreamFlow = sharingConfig.a;
            u noValue = d0.a_4;
            // Launched in the view model scope with the resolved context; it starts DEFAULT only
            // when started equals h0.a.b, and UNDISPATCHED otherwise.
            Job job = l.a.f0.a.P(scope, sharingContext, Intrinsics.areEqual(started, h0.a.b) ? CoroutineStart.DEFAULT : CoroutineStart.UNDISPATCHED,
                  new o.a.e2.u(started, upstreamFlow, sharedFlow, noValue, null));
            // Wraps the shared flow and its job with the same helper, and the same trailing
            // arguments, used for the pager's stream above.
            return p_2.a(new z<>(sharedFlow, job), null, 0L, 3);
         }
      };
      MediatorLiveData<PagingData<WatchFaceItem>> mediatorLiveData = new MediatorLiveData<>();
      // pagedFaces exposes this mediator, whose content comes from the query source passed through
      // the function.
      mediatorLiveData.addSource(source, new w0(function, mediatorLiveData));
      this.pagedFaces = mediatorLiveData;
   }

   /**
    * Clears language, type and tag filters and persists the cleared state. The query and the reset
    * signal change only after every save succeeds.
    */
   public final void resetFilters() {
      this.langList.clear();
      this.typeList.clear();
      this.tagList.clear();
      try {
         this.preferences.saveList("langList", this.langList);
         this.preferences.saveList("typeList", this.typeList);
         this.preferences.saveList("selectedTags", this.tagList);
         this.preferences.saveInt("selectedCategory", 0);
         this.preferences.saveInt("sorting", 0);
         this.query.j("changed");
         this.resetFinished.j(true);
      } catch (Exception exception) {
         String message = exception.getMessage();
         System.out.println(message);
      }
   }
}
