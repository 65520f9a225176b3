/*
 * Connects feed UI events to the discovery fragment. Its callbacks log analytics events, forward
 * clicks to the fragment's discovery view model or to the fragment itself, open dialogs on the
 * child fragment manager, navigate with navigateSafely, or update the map and views. The listener
 * keeps no state of its own. It reads and writes the fragment's map, bottom sheet, binding, marker
 * manager and flags directly, so those must exist when a callback fires.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.zenvara.client.DimenResources
import com.zenvara.client.analytics.Event
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.animateCamera
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.models.discovery.RestaurantItem
import com.zenvara.client.ext.isCollapsed
import com.zenvara.client.ext.toFeedState
import com.zenvara.client.features.discovery.feed.ui.FeedListener
import com.zenvara.client.features.discovery.filters.FiltersDialog
import com.zenvara.client.features.discovery.search.SearchDialog
import com.zenvara.client.features.discovery.select_address.SelectAddressDialog
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import kotlin.math.round

/**
 * The fragment supplies every piece of screen state used here. composeView is only used to read
 * resources for the cover sizes.
 */
class DiscoveryFeedListener(
    private val fragment: DiscoveryFragment,
    private val composeView: ComposeView,
) : FeedListener {

    override fun cameraUpdate(cameraUpdate: CameraUpdate) {
        // googleMap is nullable, so a camera update that arrives before the map exists is dropped.
        fragment.googleMap?.run {
            animateCamera(cameraUpdate) {
                // While the feed sheet is not collapsed, shift the map up by half the feed's top,
                // then redraw the marker titles once the camera has settled
                if (fragment.bottomSheetBehavior.isCollapsed().not()) {
                    val cameraScrollUp = CameraUpdateFactory.scrollBy(
                        0f, fragment.binding.feed.top.toFloat() / 2
                    )
                    fragment.googleMap?.animateCamera(cameraScrollUp) {
                        // The 300 ms delay is posted on the overlay view's own queue, and it is
                        // only scheduled after the second camera animation completes.
                        fragment.binding.markerTitlesOverlay.postDelayed({
                            fragment.binding.markerTitlesOverlay.postInvalidate()
                        }, 300)
                    }
                }
            }
        }
    }

    override fun onDealsClick() {
        AnalyticsAgentHub.dispatch(
            Event.OnDiscoveryQuickFilterTapped(
                Event.OnDiscoveryQuickFilterTapped.FilterType.DEALS
            )
        )
        // toFeedState turns the bottom sheet's current position into the feed state that is sent
        // along with the click.
        fragment.discoveryVM.onDealsClick(fragment.bottomSheetBehavior.toFeedState())
        fragment.discoveryVM.onDealsClick()
    }

    override fun onDpBannerClick() {
        navigateSafely(
            navController = fragment.findNavController(),
            navDirections = DiscoveryFragmentDirections.navActionDiscoveryToDietaryPrefs(),
        )
    }

    override fun onFiltersClick() {
        AnalyticsAgentHub.dispatch(Event.SplashViewedEvent)
        fragment.discoveryVM.onFiltersButtonClick(fragment.bottomSheetBehavior.toFeedState())
        val dialog = FiltersDialog()
        dialog.show(fragment.childFragmentManager, null)
    }

    override fun onForYouClick() {
        AnalyticsAgentHub.dispatch(
            Event.OnDiscoveryQuickFilterTapped(
                Event.OnDiscoveryQuickFilterTapped.FilterType.FOR_YOU
            )
        )
        fragment.discoveryVM.onForYouClick()
    }

    override fun onLocationClick() {
        val dialog = SelectAddressDialog()
        dialog.show(fragment.childFragmentManager, null)
    }

    override fun onOpenNowClick() {
        AnalyticsAgentHub.dispatch(
            Event.OnDiscoveryQuickFilterTapped(
                Event.OnDiscoveryQuickFilterTapped.FilterType.OPEN_NOW
            )
        )
        fragment.discoveryVM.onOpenNowClick(fragment.bottomSheetBehavior.toFeedState())
        fragment.discoveryVM.onOpenNowClick()
    }

    override fun onRestaurantClickCarousel(restaurant: RestaurantItem) {
        // Carousel covers take both sizes from dimension resources. Widths of 440 and 272 px would
        // give "440x272", sent next to the fixed image size "220x136".
        val coverWidth = composeView.resources.getDimensionPixelSize(DimenResources.recent_cover_width)
        val coverHeight = composeView.resources.getDimensionPixelSize(DimenResources.recent_cover_height)

        navigateSafely(
            navController = fragment.findNavController(),
            navDirections = DiscoveryFragmentDirections.navActionDiscoveryToRestaurant(
                id = restaurant.id,
                restaurant = restaurant,
                coverAdaptiveDimens = "${coverWidth}x${coverHeight}",
                coverImageDimens = "220x136",
            ),
        )

        // The view model receives only the title, and only after navigation has been requested.
        fragment.discoveryVM.onRestaurantClick(restaurant.title)
    }

    override fun onRestaurantClickFeed(restaurant: RestaurantItem) {
        // Feed covers span the screen minus a margin on each side. For example, 1080 px with a 48
        // px margin gives 984, and 984 × 0.46 = 452.64 rounds to 453, so "984x453" is sent.
        val coverWidth =
            composeView.resources.displayMetrics.widthPixels -
                    (2 * composeView.resources.getDimensionPixelSize(DimenResources.content_margin))
        val coverHeight = round(coverWidth * 0.46).toInt()

        navigateSafely(
            navController = fragment.findNavController(),
            navDirections = DiscoveryFragmentDirections.navActionDiscoveryToRestaurant(
                id = restaurant.id,
                restaurant = restaurant,
                coverAdaptiveDimens = "${coverWidth}x${coverHeight}",
                coverImageDimens = "335x204",
            ),
        )

        fragment.discoveryVM.onRestaurantClick(restaurant.title)
    }

    override fun onSearchClick() {
        val dialog = SearchDialog()
        dialog.show(fragment.childFragmentManager, null)
    }

    override fun openDrawer() {
        fragment.openDrawer()
    }

    override fun resetSearch() {
        fragment.discoveryVM.resetSearch()
    }

    override fun setupMapRestaurants(restaurants: List<RestaurantItem>) {
        // If markerManager is null, the restaurants are not added to the map.
        fragment.markerManager?.addRestaurants(restaurants = restaurants)
    }

    override fun showNoResults(isLoading: Boolean, showNoResults: Boolean) {
        // The no-results view shows only when loading has finished and showNoResults is true.
        // While loading, it is hidden whatever showNoResults says.
        fragment.binding.noResults.isVisible = isLoading.not() && showNoResults
        // The search-here button, the searching flag and hasRestaurants are only updated once
        // loading ends. While loading, they keep their previous values.
        if (isLoading.not()) {
            fragment.binding.searchHere.visibility = View.GONE
            fragment.setIsSearching(false)
            fragment.hasRestaurants = !showNoResults
        }
    }
}
