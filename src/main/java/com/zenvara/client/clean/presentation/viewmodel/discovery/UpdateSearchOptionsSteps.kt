/*
 * Runs optional search-update steps in order: a filter count recalculation bracketed by loading
 * flags, then a map search on searchQuery.
 */
package com.zenvara.client.clean.presentation.viewmodel.discovery

internal suspend fun DiscoveryVM.runSearchOptionsUpdate(
        withFiltersCount: Boolean,
        doFullRestaurantSearch: Boolean
) {
    if (withFiltersCount) {
        filtersCountLoading.postValue(true)
        updateRestaurantCount()
        filtersCountLoading.postValue(false)
    }
    if (doFullRestaurantSearch) {
        updateRestaurantsOnSearchOrFilterForMap(searchQuery)
    }
}
