/*
 * Runs a full-screen bottom sheet that hosts a Compose search screen and connects a SearchVM
 * scoped to this dialog with the DiscoveryVM shared across the activity. On create, SearchVM is
 * given DiscoveryVM's first search query and first non-null user location. The window sends user
 * actions to SearchVM and closes itself once SearchVM's state reports ready. On dismissal,
 * SearchVM's query text is copied back into DiscoveryVM unless cancel first cleared saveChanges
 * and restored the stored query instead.
 */
package com.zenvara.client.features.discovery.search

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.features.discovery.DiscoveryVM
import com.zenvara.client.features.discovery.search.ui.SearchListener
import com.zenvara.client.features.discovery.search.ui.SearchWindow
import com.zenvara.client.features.discovery.select_address.SelectAddressDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchDialog : RoundedTopBottomSheetDialogFragment(makeFullScreen = true) {
    private val searchVM: SearchVM by viewModel()
    private val discoveryVM: DiscoveryVM by activityViewModel()

    override var initialInputField: EditText? = null


    /**
     * Only onCancel clears this, and it does so before dismissing, so onDismiss skips writing
     * SearchVM's query back into DiscoveryVM.
     */
    var saveChanges = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Both collections run one after the other in the same coroutine, so the location is
            // saved only after the first query value arrives; take(1) ends each collection after a
            // single value.
            discoveryVM.searchQuery.take(1).collect { searchVM.saveSearchQuery(it) }
            // Waits for the first known location before handing it to the search screen
            discoveryVM.userLocationFlow.filterNotNull().take(1).collect { searchVM.saveUserLocation(it) }
        }
        AnalyticsAgentHub.dispatch(Event.LoginViewedEvent)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // collectLatest keeps running for as long as lifecycleScope is active, so each later state
        // emission pushes its query into DiscoveryVM again.
        if (saveChanges) lifecycleScope.launch { searchVM.state.collectLatest { updateSearchQuery(it.query) } }
    }

    private fun updateSearchQuery(query: String) {
        lifecycleScope.launch {
            // Reads the current query once and replaces only searchString, keeping the query's
            // other fields.
            val searchQuery = discoveryVM.searchQuery.first()
            discoveryVM.setSearchQuery(searchQuery.copy(searchString = query))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            // Composition is disposed when the fragment's lifecycle is destroyed, not when the
            // view detaches.
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@SearchDialog))
            this.setContent {
                val state by searchVM.state.collectAsState()
                val userLocation by discoveryVM.userLocationFlow.collectAsState(null)
                val searchQuery by discoveryVM.searchQuery.collectAsState(null)
                // Checked on every recomposition, so once state.ready is true the dialog dismisses
                // and onDismiss runs its write-back.
                if (state.ready) dismiss()
                // Until DiscoveryVM's query arrives, the window shows an empty location label.
                val location = searchQuery?.let { discoveryVM.getLocationLabel(userLocation, it) } ?: ""

                SearchWindow(state, location, object: SearchListener {
                    override fun onSearch(query: String) {
                        searchVM.onSearch(query)
                    }

                    override fun onClearRecent() {
                        searchVM.onClearRecent()
                    }

                    override fun onItemClick(data: String) {
                        searchVM.onApply(data)
                    }

                    override fun onCancel() {
                        lifecycleScope.launch {
                            // Cleared before dismiss so onDismiss does not overwrite the query
                            // restored on the next lines.
                            saveChanges = false
                            searchVM.resetUserLocation()
                            searchVM.searchQuery?.let { searchQuery -> discoveryVM.setSearchQuery(searchQuery) }
                            discoveryVM.searchQuery
                            dismiss()
                        }
                    }

                    override fun onLocationClick() {
                        SelectAddressDialog().show(childFragmentManager, null)
                    }
                })
            }
        }
    }
}
