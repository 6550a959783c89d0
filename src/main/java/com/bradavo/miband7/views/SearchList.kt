/*
 * Shows faces matching the text in the launching intent's "query" extra, in a two-column grid.
 * onCreate subscribes to the view model's loading and done LiveData and builds an adapter. It then
 * starts a single loadFaces call, so results load once per activity creation, not on resume. The
 * observers switch the spinner and the empty-state layout as the view model reports progress.
 */
package com.bradavo.miband7.views

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ListEmptyStateBinding
import app.filter.SearchListViewModel
import app.watchface.paging.FaceListAdapter
import app.watchface2.PreferenceStore
import javax.inject.Inject

class SearchList : SearchListInjectActivity() {
    @Inject
    lateinit var preferences: PreferenceStore
    private val viewModel: SearchListViewModel by viewModels()
    private lateinit var binding:ListEmptyStateBinding
    /**
     * loading only sets the spinner on the swipe layout.
     */
    private val refreshObserver = Observer<Boolean> {
        setRefreshing(it)
    }
    /**
     * The done flag decides between showing results and showing contentLayout.
     */
    private val emptyObserver= Observer<Boolean>{
     setEmptyVisibility(it)
    }
    fun onClick(view: View) {
        onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListEmptyStateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // The pull gesture is disabled, so the refresh layout acts only as a progress indicator.
        binding.swipeRefresh.isEnabled=false
        viewModel.loading.observe(this, refreshObserver)
        viewModel.done.observe(this, emptyObserver)
        // The adapter is kept in a local value; the RecyclerView and loadFaces share this one
        // instance.
        val listAdapter = FaceListAdapter(preferences)
        binding.recyclerList.adapter = listAdapter
        binding.recyclerList.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        // A missing extra gives null, which toString turns into the text "null" before it reaches
        // loadFaces.
        viewModel.loadFaces(listAdapter,intent.getStringExtra("query").toString())
    }
    /**
     * Every menu item, the up button included, goes back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }
    private fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }
    /**
     * true hides the results container and shows contentLayout, and false swaps them.
     */
    private fun setEmptyVisibility(empty: Boolean) {
        if (empty) {
            binding.swipeRefresh.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        } else {
            binding.swipeRefresh.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        }
    }
}
