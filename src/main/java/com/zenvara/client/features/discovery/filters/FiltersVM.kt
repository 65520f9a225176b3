/*
 * Keeps the filter screen's selections and a live count of matching restaurants. setSearchQuery
 * seeds the working query and filter set, either from the caller's query or from the user's
 * location. Each toggle handler rewrites the private FilterInfo, mirrors it into the state flow,
 * then calls performSearch, which recounts restaurants and turns the count into button text.
 * onClear resets the filters and button text without a recount. searchQueryUpdate returns null
 * until a query has been stored.
 */
package com.zenvara.client.features.discovery.filters

import androidx.lifecycle.viewModelScope
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.domain.DiscoveryInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.discovery.search.DietaryPref
import com.zenvara.client.core.models.discovery.search.FilterInfo
import com.zenvara.client.core.models.discovery.search.PriceRate
import com.zenvara.client.core.models.discovery.search.SearchQuery
import com.zenvara.client.features.discovery.filters.models.FiltersState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FiltersVM(
    private val discoveryInteractor: DiscoveryInteractor,
    private val userInteractor: UserInteractor,
    private val locationInteractor: LocationInteractor,
    private val resStorage: ResStorage
) : BaseViewModel(), FiltersVMContract {

    /**
     * Backing flow for state, which exposes the same flow under the read-only StateFlow type.
     */
    private val _state = MutableStateFlow(FiltersState())
    override val state: StateFlow<FiltersState> = _state

    /**
     * Filters live apart from the query here and are merged back only in searchQueryUpdate.
     */
    private var _searchQuery: SearchQuery? = null
    private var _filterInfo: FilterInfo = FilterInfo.DEFAULT
    /**
     * Holds the running count coroutine so the next performSearch can cancel it.
     */
    private var searchJob: Job? = null

    override val searchQueryUpdate: SearchQuery?
        get() = _searchQuery?.copy(filterInfo = _filterInfo)

    override fun setSearchQuery(searchQuery: SearchQuery?) {
        viewModelScope.launch {
            // Suspends until the location flow emits a non-null value, even when a query is passed
            // and the location goes unused.
            val location = locationInteractor.userLocation.filterNotNull().first()
            // A passed query keeps its fields but has isMyLocation forced to false; a null query
            // becomes a fresh one centred on the user's coordinates.
            _searchQuery = searchQuery?.copy(isMyLocation = false) ?: SearchQuery(
                latLng = location.geoLocation.coordinates
            )
            _filterInfo = searchQuery?.filterInfo ?: FilterInfo.DEFAULT
            // A failed user lookup counts as not onboarded.
            val user = userInteractor.getUser().successDataOrNull()
            // Builds a new state rather than copying, so every field not passed here takes the
            // FiltersState constructor default.
            _state.update {
                FiltersState(
                    user?.isDietaryPrefsOnboarded ?: false,
                    _filterInfo,
                    resStorage.getString(StringResources2.discovery_filters__show_all_restaurants)
                )
            }
        }
    }

    /**
     * No performSearch here; the button shows the show-all text straight away.
     */
    override fun onClear() {
        viewModelScope.launch {
            _filterInfo = FilterInfo.DEFAULT
            _state.update {
                it.copy(
                    filters = _filterInfo,
                    buttonText = resStorage.getString(StringResources2.discovery_filters__show_all_restaurants)
                )
            }
        }
    }

    override fun onPriceClick(rate: PriceRate) {
        viewModelScope.launch {
            // Toggles membership: with [A], clicking B gives [A, B], then clicking A gives [B].
            val rates = _filterInfo.priceRates.toMutableList()
            if (rates.contains(rate)) {
                rates.remove(rate)
            } else {
                rates.add(rate)
            }
            _filterInfo = _filterInfo.copy(priceRates = rates.toList())
            _state.update {
                it.copy(filters = _filterInfo)
            }
            performSearch()
        }
    }

    override fun onDealsClick() {
        viewModelScope.launch {
            // Each click flips the flag and triggers a recount, as do the other boolean handlers.
            _filterInfo = _filterInfo.copy(deals = !_filterInfo.deals)
            _state.update {
                it.copy(filters = _filterInfo)
            }
            performSearch()
        }
    }

    override fun onForYouClick() {
        viewModelScope.launch {
            _filterInfo = _filterInfo.copy(forYou = !_filterInfo.forYou)
            _state.update {
                it.copy(filters = _filterInfo)
            }
            performSearch()
        }
    }

    override fun onOpenNowClick() {
        viewModelScope.launch {
            _filterInfo = _filterInfo.copy(openNow = !_filterInfo.openNow)
            _state.update {
                it.copy(filters = _filterInfo)
            }
            performSearch()
        }
    }

    override fun onDietaryClick(dietary: DietaryPref) {
        viewModelScope.launch {
            val prefs = _filterInfo.dietaryPrefs.toMutableList()
            if (prefs.contains(dietary)) {
                prefs.remove(dietary)
            } else {
                prefs.add(dietary)
            }
            _filterInfo = _filterInfo.copy(dietaryPrefs = prefs.toList())
            _state.update {
                it.copy(filters = _filterInfo)
            }
            performSearch()
        }
    }

    /**
     * Each call cancels the previous count and launches its own coroutine, so only the latest
     * count updates the state.
     */
    private fun performSearch() {
        // Cancelling first means a slower, older count cannot overwrite the button text of a newer
        // one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            _state.update {
                it.copy(isLoading = true)
            }
            // Coordinates from the stored query win, and the user's location is used only when no
            // query is stored.
            val searchCoordinates = _searchQuery?.latLng
                ?: locationInteractor.userLocation.filterNotNull().first().geoLocation.coordinates
            val searchText = _searchQuery?.searchString ?: ""
            val selectedArea = _searchQuery?.mapAreaInfo
            // Snapshots the filters so later clicks do not change this request mid-flight.
            val filterInfo = _filterInfo
            // A failed count is treated as zero and shows the no-results text.
            val count = discoveryInteractor.countRestaurants(
                searchCoordinates,
                searchText,
                selectedArea,
                filterInfo
            ).successDataOrNull() ?: 0
            _state.update {
                it.copy(
                    isLoading = false,
                    buttonText = if (count == 0) {
                        resStorage.getString(StringResources2.discovery_filters__no_results)
                    } else {
                        // count is passed twice, once to pick the plural form and once as the
                        // format argument, so 1 and 5 get different wording.
                        resStorage.getQuantityString(
                            StringResources.discovery_filters__show_n_restaurants,
                            count,
                            count
                        )
                    }
                )
            }
        }
    }
}
