/*
 * Builds the discovery feed from three state flows of the view model. The header switches on its
 * type, filters come next, and a lazy list is filled from the loading flag and the data state.
 * Side effects keyed on that state send camera moves, the no-results flag and the map restaurants
 * to the listener. The list's scroll position is saved into the view model as it changes and read
 * back when the list state is first made.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenvara.client.ColorResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.models.discovery.FeedType
import com.zenvara.client.ext.isLocationEnabled
import com.zenvara.client.features.checkout.models.HeaderState
import com.zenvara.client.features.discovery.DiscoveryVM
import com.zenvara.client.features.discovery.models.DataState
import com.zenvara.client.features.discovery.models.FeedScrollState

/**
 * The discovery feed of the bottom sheet: the header row, the filter chips and the list built from
 * the view model's data state. Source form of ComposableSingletonsFeedContentKt's two items.
 */
@Composable
fun FeedContent(discoveryVM: DiscoveryVM, listener: FeedListener) {
    val uiState by discoveryVM.uiState.collectAsState()
    val headerState by discoveryVM.headerState.collectAsState()
    val dataState by discoveryVM.dataState.collectAsState()
    // A plain permission check, not observed state, so a change in permission shows only on a
    // later recomposition.
    val isLocationGranted = LocalContext.current.isLocationEnabled()
    // Starts from the saved index and offset; rememberLazyListState uses them only when the state
    // is first created.
    val listState = rememberLazyListState(
        discoveryVM.feedScrollState.firstVisibleItemIndex,
        discoveryVM.feedScrollState.firstVisibleItemScrollOffset,
    )

    // The scroll position is kept in the view model so the feed reopens where it was left.
    LaunchedEffect(listState) {
        // Emits a new pair whenever either value changes while scrolling.
        snapshotFlow { FeedScrollState(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) }
            .collect { discoveryVM.feedScrollState = it }
    }
    // Runs again each time cameraUpdate changes; a null update is not passed on.
    LaunchedEffect(uiState.cameraUpdate) { uiState.cameraUpdate?.let(listener::cameraUpdate) }
    // Keyed on both flags, so the listener hears each change to either one.
    LaunchedEffect(uiState.isLoading, uiState.showNoResults) {
        listener.showNoResults(uiState.isLoading, uiState.showNoResults)
    }
    // Keeps the map's restaurants in step with the list. Both feed and search data supply them,
    // and Initial leaves the map as it is.
    LaunchedEffect(dataState) {
        when (val data = dataState) {
            is DataState.Feed -> listener.setupMapRestaurants(data.restaurants)
            is DataState.Search -> listener.setupMapRestaurants(data.restaurants)
            DataState.Initial -> Unit
        }
    }

    Column {
        // Exactly one of the three header rows shows, chosen by the header type.
        when (headerState.type) {
            HeaderState.Type.Location -> LocationRow(state = headerState, listener = listener)
            HeaderState.Type.LocationCollapsed -> LocationRowCollapsed(state = headerState, listener = listener)
            HeaderState.Type.Search -> SearchRow(state = headerState, listener = listener)
        }
        FiltersRow(viewModel = discoveryVM, listener = listener)
        LazyColumn(state = listState) {
            // While loading, the list holds just the loader; the return skips every data item
            // below.
            if (uiState.isLoading) {
                item { Loader() }
                return@LazyColumn
            }
            // Example: an order of PROMO=2, RECENT=1 puts the recent row above the promo row.
            when (val data = dataState) {
                is DataState.Feed -> {
                    // Sections follow the feed's order; a type the order lacks is not shown.
                    data.feed.order.entries.sortedBy { it.value }.forEach { (type, _) ->
                        when (type) {
                            FeedType.PROMO -> restaurantsRow(
                                data.feed.promoRestaurants, listener,
                                StringResources2.discovery_feed__special_offers, isLocationGranted = isLocationGranted
                            )
                            // Banners take the view model itself rather than the listener.
                            FeedType.CITY_BANNERS -> multiBanner(data.feed.banners, discoveryVM)
                            FeedType.RECENT -> restaurantsRow(
                                data.feed.recentRestaurants, listener,
                                StringResources2.discovery_feed__recent, isLocationGranted = isLocationGranted
                            )
                            FeedType.FOR_YOU -> restaurantsRow(
                                data.feed.personalizedRestaurants, listener,
                                StringResources2.discovery_feed__for_you, isLocationGranted = isLocationGranted
                            )
                            // Receives the whole feed data, not just one list of restaurants.
                            FeedType.ALL_RESTS -> composeAllRestaurants(data, isLocationGranted, listener)
                        }
                    }
                }
                is DataState.Search -> {
                    // An empty result shows the description, and the footer below is still added.
                    if (data.restaurants.isEmpty()) {
                        item { NoRestaurantsDescription() }
                    }
                    data.restaurants.forEach { restaurant ->
                        item { RestaurantUI(restaurant = restaurant, isLocationGranted = isLocationGranted, listener = listener) }
                    }
                    // Always the last item of search results.
                    item { FooterSeeAll(viewModel = discoveryVM) }
                }
                DataState.Initial -> Unit
            }
        }
    }
}

@Composable
private fun NoRestaurantsDescription() {
    // Keeps the 20 dp side inset of the all-restaurants header, with 8 dp vertical padding.
    Text(
        text = stringResource(StringResources2.discovery_feed__no_restaurants_description),
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
        color = colorResource(ColorResources.grey),
        fontWeight = FontWeight.Normal,
        style = MaterialTheme.typography.body2,
    )
}
