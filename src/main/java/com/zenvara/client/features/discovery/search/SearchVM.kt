/*
 * Holds the search screen's state in a StateFlow and feeds it from the search interactor. Typed
 * text goes through onSearch into a debounced flow that fetches suggestions, while onApply and
 * onClearRecent update the recent list. At start, state gets recent entries and popular entries
 * from string resources. A saved location is pushed back to the interactor only when
 * resetUserLocation is called after saveUserLocation.
 */
package com.zenvara.client.features.discovery.search

import androidx.lifecycle.viewModelScope
import com.zenvara.client.R
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.discovery.search.SearchQuery
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.location.models.UserLocation
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch

class SearchVM(
    private val searchInteractor: SearchInteractor,
    private val resStorage: ResStorage
) : BaseViewModel(), SearchVMContract {

    private var _searchQuery: SearchQuery? = null

    private var _userLocation: UserLocation? = null

    private val _state = MutableStateFlow(SearchState())
    override val state: StateFlow<SearchState> = _state

    /**
     * Raw typed text; as a StateFlow it does not notify collectors when an equal string is emitted
     * again.
     */
    private val searchValue = MutableStateFlow("")

    init {
        viewModelScope.launch {
            _state.emit(
                _state.value.copy(
                    recent = searchInteractor.getRecent(),
                    popular = resStorage.getStringArray(R.array.search_discovery__popular)
                )
            )
        }
        processSearchValue()
    }

    private fun processSearchValue() {
        viewModelScope.launch {
            // Fetches only after 500 ms without new text, skipping repeats and empty text;
            // collectLatest cancels an unfinished lookup when newer text arrives.
            searchValue.debounce(500L).distinctUntilChanged().filterNot { it.isEmpty() }
                .collectLatest { searchString ->
                    val result = searchInteractor.getSearchSuggestion(searchString)
                    val data = result.successDataOrNull()
                    _state.emit(
                        _state.value.copy(
                            results = data
                        )
                    )
                }
        }
    }

    override val searchQuery: SearchQuery?
        get() = _searchQuery

    override fun onApply(query: String) {
        viewModelScope.launch {
            // Saving first lets the getRecent call below see the applied query.
            searchInteractor.saveRecent(query)
            _state.emit(
                _state.value.copy(
                    recent = searchInteractor.getRecent(),
                    query = query,
                    ready = true
                )
            )
        }
    }

    override fun onClearRecent() {
        viewModelScope.launch {
            searchInteractor.clearRecent()
            _state.emit(
                _state.value.copy(recent = null)
            )
        }
    }

    override fun onSearch(query: String) {
        viewModelScope.launch {
            searchValue.emit(query)
            _state.emit(
                _state.value.copy(
                    searchValue = searchValue.value,
                    results = if (query.isEmpty()) null else _state.value.results,
                    query = query
                )
            )
        }
    }

    override fun resetUserLocation() {
        // With no saved location there is nothing to restore, so no coroutine is launched.
        if (_userLocation == null) return
        viewModelScope.launch {
            searchInteractor.setUserLocation(_userLocation!!)
        }
    }

    override fun saveSearchQuery(searchQuery: SearchQuery) {
        _searchQuery = searchQuery
        // A blank saved query is not sent to onSearch, so current results and query stay as they
        // are.
        if (searchQuery.searchString.isNotEmpty()) {
            onSearch(searchQuery.searchString)
        }
    }

    override fun saveUserLocation(userLocation: UserLocation) {
        _userLocation = userLocation
    }
}
