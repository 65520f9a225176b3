/*
 * Runs a bottom-sheet search screen that edits a local copy of the discovery search query and
 * hands finished searches to the shared discovery view model. Each edit in the text field asks for
 * suggestions, and the flow of suggestions is pushed into the list controller. Tapping a
 * suggestion, tapping the query row or pressing the keyboard action all call search. Location
 * choices and option updates rewrite the query and then redraw the field and the location label
 * through setUpdateQuery. Because query is lateinit, an emission from onSearchOptionsUpdated must
 * assign it before any other observer or search calls copy on it.
 */
package com.zenvara.client.clean.presentation.dialog.discovery.search

import com.zenvara.client.core.ext.hideKeyboard
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.R
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.entity.discovery.search.SearchArea
import com.zenvara.client.clean.entity.discovery.search.SearchQuery
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchHeaderItem
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchItem
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchQueryItem
import com.zenvara.client.clean.presentation.dialog.discovery.search.renderers.SearchHeaderRenderer
import com.zenvara.client.clean.presentation.dialog.discovery.search.renderers.SearchItemRenderer
import com.zenvara.client.clean.presentation.dialog.discovery.search.renderers.SearchQueryItemRenderer
import com.zenvara.client.clean.presentation.viewmodel.discovery.DiscoveryEvent
import com.zenvara.client.clean.presentation.viewmodel.discovery.DiscoveryVM
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.lazyNone
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.ext.observeFlow
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.ext.moveCursorToEnd
import com.zenvara.client.ext.setTypefaceRes
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import databinding.FragmentSearchBinding
import kotlin.LazyThreadSafetyMode

class SearchDialog : RoundedTopBottomSheetDialogFragment(true, marginTop = 24.dpToPx()) {

    private lateinit var binding: FragmentSearchBinding

    /**
     * Both view models come from Koin's shared scope, so this dialog reads and writes the same
     * instances as the host screens.
     */
    private val discoveryVM by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<DiscoveryVM>() }
    private val searchVM by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<SearchVM>() }
    private lateinit var feedController: SearchController
    private lateinit var query: SearchQuery
    /**
     * Starts at -1 so that no real city id matches until the user or city observer fills it in;
     * null is also possible when the user has no current city.
     */
    private var currentCityId: Int? = -1

    override val initialInputField: EditText by lazyNone { binding.etSearch }

    /**
     * The listeners and controller are built here rather than in onCreateView, so they outlive
     * view recreation while the binding they read is replaced.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val headerListener = object : SearchHeaderRenderer.Listener {
            override fun onSearchHeaderClearClick(item: SearchHeaderItem) {
                discoveryVM.clearRecentSearches()
            }
        }
        val searchListener = object : SearchItemRenderer.Listener {
            override fun onSearchItemClick(item: SearchItem) {
                search(item.text.toString())
            }
        }
        val queryListener = object : SearchQueryItemRenderer.Listener {
            override fun onSearchQueryClick(item: SearchQueryItem) {
                // Blank input such as "   " trims to empty and starts no search.
                if (binding.etSearch.text.toString().trim().isNotEmpty()) {
                    search(binding.etSearch.text.toString())
                }
            }
        }
        feedController = SearchController(headerListener, searchListener, queryListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchBinding.inflate(inflater, null, false)
        AnalyticsAgentHub.dispatch(Event.SearchScreenEvent)
        // Hides the menu button while the sheet is open; onDismiss shows it again.
        discoveryVM.showMenuButton(false)

        searchVM.onCitySelected.observe(viewLifecycleOwner) { city ->
            query = query.copy(searchArea = SearchArea.CITY, city = city)
            setUpdateQuery()
        }
        // A false value leaves the area unchanged, but the field and label are still redrawn.
        searchVM.onMapAreaSelected.observe(viewLifecycleOwner) { isSelected ->
            if (isSelected) query = query.copy(searchArea = SearchArea.MAP)
            setUpdateQuery()
        }

        searchVM.onUserLocationSelected.observe(viewLifecycleOwner) { isSelected ->
            if (isSelected) query = query.copy(searchArea = SearchArea.NEARBY)
            setUpdateQuery()
        }
        discoveryVM.onSearchOptionsUpdated.observe(viewLifecycleOwner) {
            query = it
            setUpdateQuery()
        }
        binding.ivClose.setDebouncedClickListener { findNavController().popBackStack() }

        binding.etSearch.setTypefaceRes(R.font.regular)
        // Fires for every change, including the setText done in setUpdateQuery, so redrawing the
        // query also asks for new suggestions.
        binding.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                discoveryVM.getSearchSuggestion(s.toString())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ivClearSearch.visibility = if (s != null && s.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        // Returns true, so the action is consumed even when blank text means no search ran.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (v.text.toString().trim().isNotEmpty())
                search(v.text.toString())
            true
        }
        // The first query field is explicitly reset to null together with the search string
        binding.ivClearSearch.setDebouncedClickListener { discoveryVM.updateSearchOptions(query.copy(null, searchString = ""), true, true) }
        binding.tvLocationLabel.setDebouncedClickListener {
            findNavController().navigateSafely(SearchDialogDirections.navActionSearchToSearchLocation())
        }
        // The city id to compare against comes from the loaded unauth city or from the signed-in
        // user's current city.
        if (discoveryVM.isUnauth()) {
            discoveryVM.onUnauthCityLoaded.observe(viewLifecycleOwner) {
                currentCityId = it.id
            }
        } else {
            discoveryVM.onUserLoaded.observe(viewLifecycleOwner) { user ->
                currentCityId = user.currentCity?.id
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        discoveryVM.showMenuButton(true)
    }

    /**
     * Publishes a copy of the query with the new search string and records it as recent, but the
     * local query keeps its old search string; the area-specific work below reads the unchanged
     * local area and city.
     */
    private fun search(searchQuery: String) {
        discoveryVM.updateSearchOptions(query.copy(searchString = searchQuery), moveToTabs = true)
        discoveryVM.addRecentSearch(searchQuery)
        when (query.searchArea) {
            SearchArea.NEARBY -> discoveryVM.onEvent(DiscoveryEvent.OnMyLocationApplied)
            SearchArea.CITY -> {
                query.city?.let { city ->
                    if (city.id != currentCityId || currentCityId == null) {
                        discoveryVM.setNewUserCity(city)
                        Logger.log("FSM location listener set city=${city.name}")
                        discoveryVM.setCity(city)
                        discoveryVM.setState(com.zenvara.client.clean.presentation.viewmodel.discovery.state.City())
                    }
                }
            }
            else -> {}
        }
        // The pop waits HIDE_DELAY ms and checks isAdded, so no navigation is attempted once the
        // fragment is detached.
        binding.root.postDelayed({
            if (isAdded) findNavController().popBackStack()
        }, HIDE_DELAY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            setHasFixedSize(true)
            setController(feedController)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // dy is one scroll step in pixels; if SCROLL_DELTA comes to 15 px, a step of
                    // -20 hides the keyboard and drops focus, while a step of 8 does not.
                    if (Math.abs(dy) > SCROLL_DELTA) {
                        binding.root.hideKeyboard()
                        binding.etSearch.clearFocus()
                    }
                    // The shadow is either fully shown or hidden, depending on whether the total
                    // scroll offset has passed SCROLL_DELTA.
                    binding.shadow.alpha = if (recyclerView.computeVerticalScrollOffset() > SCROLL_DELTA) 1f else 0f
                }
            })
        }
        // Each emitted suggestion list replaces the controller's data, which rebuilds the rows.
        observeFlow(discoveryVM.searchSuggestion) {
            feedController.setData(it)
        }
    }

    /**
     * Moves the cursor to the end after setText, so typing continues after the restored search
     * string.
     */
    private fun setUpdateQuery() {
        binding.apply {
            etSearch.setText(query.searchString)
            etSearch.moveCursorToEnd()
            tvLocationLabel.text = when (query.searchArea) {
                // A CITY area with no city sets the label to null, which leaves it empty.
                SearchArea.CITY -> query.city?.name
                SearchArea.MAP -> getString(R.string.location_map_area)
                else -> getString(R.string.location_nearby)
            }
        }
    }

    companion object {
        /**
         * Delay in milliseconds before the sheet closes after a search.
         */
        private const val HIDE_DELAY = 100L
        private val SCROLL_DELTA = 5.dpToPx()
    }
}
