/*
 * Shows the favourite faces in a two-column grid, with the view model filling the adapter it is
 * handed. onCreate builds the binding and the adapter, then subscribes to the loading and
 * favouritesEmpty LiveData. onResume then asks for a full reload, so listAdapter must already
 * exist by then.
 */
package com.bradavo.miband7.views

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ListContentBinding
import app.filter.FavouriteListViewModel
import app.watchface.paging.FaceListAdapter
import app.watchface2.PreferenceStore
import javax.inject.Inject

class FavouriteList : FavouriteListInjectActivity() {
    private lateinit var binding: ListContentBinding
    @Inject lateinit var preferences: PreferenceStore
    private lateinit var listAdapter: FaceListAdapter
    private val viewModel by viewModels<FavouriteListViewModel>()

    /**
     * The view model's loading flag drives only the swipe layout's spinner. Updates arrive while
     * the activity is the lifecycle owner.
     */
    private val refreshObserver = Observer<Boolean> {
        setRefreshing(it)
    }
    private val emptyObserver= Observer<Boolean>{
        setEmptyVisibility(it)
    }
    /**
     * The clicked view is ignored, and every call goes back.
     */
    fun onClick(view: View) {
        onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // The pull gesture is turned off, so the spinner shows only what setRefreshing sets from
        // loading.
        binding.swipeRefresh.isEnabled=false
        // This must be assigned before onResume, which passes it to loadAllFaces.
        listAdapter = FaceListAdapter(preferences)
        viewModel.loading.observe(this, refreshObserver)
        viewModel.favouritesEmpty.observe(this, emptyObserver)
        binding.recyclerList.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        binding.recyclerList.adapter = listAdapter
    }

    /**
     * Any menu item goes back and is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }
    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the grid is rebuilt each time rather than
        // once per creation.
        viewModel.loadAllFaces(listAdapter)
    }
    /**
     * Exactly one of the two containers is visible. True shows contentLayout and hides the list,
     * and false does the reverse.
     */
    private fun setEmptyVisibility(empty: Boolean) {
        println("entered in the empty function with empty value $empty")
        if (empty) {
            binding.swipeRefresh.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        } else {
            binding.swipeRefresh.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        }
    }
    private fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }
}
