/*
 * Adds the all-restaurants section to a lazy list: a title when there are restaurants, one row per
 * restaurant, an optional onboarding banner placed by its position, and a closing divider.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Divider
import androidx.compose.ui.unit.dp
import com.zenvara.client.StringResources2
import com.zenvara.client.features.discovery.models.DataState

fun LazyListScope.composeAllRestaurants(
    data: DataState.Feed,
    isLocationGranted: Boolean,
    listener: FeedListener
) {
    if (data.restaurants.isNotEmpty()) {
        item { RestaurantsTitle() }
    }

    val banner = data.feed.dpOnboardingBanner
    val bannerPosition = banner?.position
    // Position is 1-based. With 5 restaurants, position 2 gives threshold 1, so the banner sits
    // between the first and second rows, while position 9 clamps to 5 and places the banner after
    // the last row. A position of 0 or less never matches, so no banner is shown.
    val bannerThreshold = if (bannerPosition != null) {
        if (bannerPosition <= data.restaurants.size) bannerPosition - 1 else data.restaurants.size
    } else {
        -1
    }

    for (i in data.restaurants.indices) {
        if (banner != null && i == bannerThreshold) {
            item { SingleBanner(image = banner.image) { listener.onDpBannerClick() } }
        }
        item {
            RestaurantUI(
                restaurant = data.restaurants[i],
                isLocationGranted = isLocationGranted,
                listener = listener
            )
        }
    }

    // This also fires with an empty list for any position of 1 or more, which shows the banner
    // with no title above it.
    if (banner != null && bannerThreshold == data.restaurants.size) {
        item { SingleBanner(image = banner.image) { listener.onDpBannerClick() } }
    }

    item { Divider(thickness = 24.dp) }
}

@Composable
fun RestaurantsTitle() {
    // The 20 dp side inset matches the no-restaurants description text, so the two texts line up.
    Text(
        text = stringResource(StringResources2.discovery_feed__all_restaurants),
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 17.dp),
        style = MaterialTheme.typography.subtitle1,
    )
}
