/*
 * Connects the TopDownloads screen to its view model. Three observers push the loaded faces, the
 * error flag and the loading flag into the adapter and views. Four click listeners either change
 * the period or reload. Each period listener goes through showPeriod, which highlights one chip,
 * stores days on the view model and only then loads, so load sees the new value.
 */
package app.main.core.screens

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.main.core.adapters.TopDownloadsAdapter
import com.bradavo.miband7.R
import com.bradavo.miband7.models.WatchFaceItem
import com.bradavo.miband7.views.TopDownloads

/** Shows the faces TopDownloadsViewModel loaded. */
class ListUpdateObserver(private val adapter: TopDownloadsAdapter) : Observer<List<WatchFaceItem>> {
    override fun onChanged(value: List<WatchFaceItem>) = adapter.setFaces(value)
}

/** A failed load shows the retry button; a good one hides it. */
class ErrorObserver(private val activity: TopDownloads) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.getCachedView(R.id.button_retry_top).visibility = if (value) View.VISIBLE else View.GONE
    }
}

/**
 * Drives the pull-to-refresh spinner from the loading flag. The cached view under RefreshLayout
 * must be a SwipeRefreshLayout, or the cast throws.
 */
class LoadingObserver(private val activity: TopDownloads) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        (activity.getCachedView(R.id.RefreshLayout) as SwipeRefreshLayout).isRefreshing = value
    }
}

class WeekClickListener(private val activity: TopDownloads) : View.OnClickListener {
    override fun onClick(view: View) = activity.showPeriod(R.id.top_week, 7)
}

class MonthClickListener(private val activity: TopDownloads) : View.OnClickListener {
    override fun onClick(view: View) = activity.showPeriod(R.id.top_month, 30)
}

class AllTimeClickListener(private val activity: TopDownloads) : View.OnClickListener {
    override fun onClick(view: View) = activity.showPeriod(R.id.top_all, 0)
}

/** Loads the chosen period again. */
class RetryClickListener(private val activity: TopDownloads) : View.OnClickListener {
    /**
     * Reloads with whatever days value the view model already holds, so the last chosen period is
     * loaded again.
     */
    override fun onClick(view: View) = activity.viewModel.load(activity.pageSize)
}

/** Marks [chip] as the chosen one and loads the faces created in the last [days] days (0: all time). */
private fun TopDownloads.showPeriod(chip: Int, days: Int) {
    // Each call sets a background on all three chips: chip_selected on the chosen one and
    // unselected on the other two.
    for (id in intArrayOf(R.id.top_week, R.id.top_month, R.id.top_all)) {
        getCachedView(id).background =
            AppCompatResources.getDrawable(this, if (id == chip) R.drawable.chip_selected else R.drawable.unselected)
    }
    viewModel.days = days
    viewModel.load(pageSize)
}
