/*
 * Declares what the filters screen can call on its view model: a read-only state flow, the query
 * with filters merged back in, a call that seeds the query, and one handler per filter action.
 */
package com.zenvara.client.features.discovery.filters

import com.zenvara.client.core.models.discovery.search.DietaryPref
import com.zenvara.client.core.models.discovery.search.PriceRate
import com.zenvara.client.core.models.discovery.search.SearchQuery
import com.zenvara.client.features.discovery.filters.models.FiltersState
import kotlinx.coroutines.flow.StateFlow

interface FiltersVMContract {

    val state: StateFlow<FiltersState>
    val searchQueryUpdate: SearchQuery?

    fun setSearchQuery(searchQuery: SearchQuery?)
    fun onClear()
    fun onPriceClick(rate: PriceRate)
    fun onDealsClick()
    fun onForYouClick()
    fun onOpenNowClick()
    fun onDietaryClick(dietary: DietaryPref)
}
