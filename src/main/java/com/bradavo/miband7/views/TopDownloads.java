/*
 * Shows top downloads in a two-column grid backed by a TopDownloadsViewModel that is resolved
 * lazily on first access. onCreate inflates the layout, wires the RecyclerView to an adapter,
 * calls load with pageSize, then observes the ViewModel's list, error and loading LiveData through
 * observer objects holding the adapter or the activity. Views are fetched through getCachedView,
 * which memoizes findViewById results by id. The week chip starts highlighted, and the chip and
 * retry buttons get listeners that hold the activity.
 */
package com.bradavo.miband7.views;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradavo.miband7.R;
import com.bradavo.miband7.viewmodels.TopDownloadsViewModel;

import app.main.core.adapters.TopDownloadsAdapter;
import app.main.core.screens.AllTimeClickListener;
import app.main.core.screens.BaseActivity;
import app.main.core.screens.ErrorObserver;
import app.main.core.screens.ListUpdateObserver;
import app.main.core.screens.LoadingObserver;
import app.main.core.screens.MonthClickListener;
import app.main.core.screens.RetryClickListener;
import app.main.core.screens.WeekClickListener;

import androidx.lifecycle.ViewModelLazy;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;

public final class TopDownloads extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public int pageSize = 12;
    public final Lazy viewModelDelegate;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_downloads);
        ActionBar ac = getSupportActionBar();
        if (ac != null) {
            ac.hide();
        }
        // Disabling the layout blocks the pull-to-refresh gesture; its spinner can still be shown
        // in code.
        getCachedView(R.id.RefreshLayout).setEnabled(false);
        getCachedView(R.id.top_week).setBackground(AppCompatResources.getDrawable(this, R.drawable.chip_selected));
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) getCachedView(R.id.RefreshLayout);
        // The spinner travels from 0 to 130 pixels down, unscaled.
        refreshLayout.setProgressViewOffset(false, 0, 130);
        TopDownloadsAdapter adapter = new TopDownloadsAdapter();
        // The casts here and above throw ClassCastException if the id belongs to another view
        // type.
        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.topList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        // With no animator, list updates redraw at once without item animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // LiveData hands an observer its latest value once the activity is started, so calling
        // load before observing does not drop the current result.
        getViewModel().load(this.pageSize);
        getViewModel().topDownloads.observe(this, new ListUpdateObserver(adapter));
        getViewModel().error.observe(this, new ErrorObserver(this));
        getViewModel().loading.observe(this, new LoadingObserver(this));
        getCachedView(R.id.top_week).setOnClickListener(new WeekClickListener(this));
        getCachedView(R.id.top_month).setOnClickListener(new MonthClickListener(this));
        getCachedView(R.id.top_all).setOnClickListener(new AllTimeClickListener(this));
        getCachedView(R.id.button_retry_top).setOnClickListener(new RetryClickListener(this));
    }

    /**
     * The first call creates the ViewModel or fetches it from the activity's ViewModelStore, so
     * the same instance survives configuration changes.
     */
    public final TopDownloadsViewModel getViewModel() {
        return (TopDownloadsViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * A found view is stored by id and returned on later calls; a miss is not stored, so the
     * lookup repeats each time and null is returned.
     */
    public View getCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            View found = getDelegate().findViewById(id);
            if (found != null) {
                map.put(id, found);
                return found;
            }
        }
        return view;
    }

    /**
     * No producer runs here; ViewModelLazy calls them on first getValue, after the activity is
     * attached.
     */
    public TopDownloads() {
        ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider(this);
        this.viewModelDelegate = new ViewModelLazy<>(JvmClassMappingKt.getKotlinClass(TopDownloadsViewModel.class), new ViewModelStoreProvider(this), viewModelFactoryProvider, new CreationExtrasProvider(null, this));
    }
}
