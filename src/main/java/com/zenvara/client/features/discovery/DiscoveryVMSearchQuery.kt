package com.zenvara.client.features.discovery

import com.zenvara.client.core.models.discovery.search.SearchQuery
import com.zenvara.client.core.models.discovery.search.isInSearchMode
import com.zenvara.client.features.location.models.latLng

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The query's own point takes priority over the user's location.
 */
internal suspend fun DiscoveryVM.onSearchQuery(query: SearchQuery) {
    // Without a point in the query, the user location flow is awaited
    val location = query.latLng ?: userLocationFlow.filterNotNull().first().latLng
    // The same resolved location sorts either search results or the feed, and isInSearchMode picks
    // which one runs.
    if (query.isInSearchMode()) search(location)
    else getFeed(location)
}
