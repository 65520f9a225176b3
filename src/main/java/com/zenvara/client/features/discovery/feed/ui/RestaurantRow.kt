/*
 * Adds a titled horizontal carousel of restaurant cards as two entries of the enclosing lazy list,
 * or adds nothing when the list is empty.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenvara.client.core.models.discovery.RestaurantItem

fun LazyListScope.restaurantsRow(
    restaurants: List<RestaurantItem>,
    listener: FeedListener,
    @StringRes
    titleResId: Int,
    iconResId: Int? = null,
    isLocationGranted: Boolean
) {
    // Returning before either item keeps a title header from appearing with no cards under it.
    if (restaurants.isEmpty()) return

    item { TitleRow(title = stringResource(titleResId), iconResId = iconResId) }

    item {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The 16dp leading spacer plus the 10dp arrangement gap sets the first card 26dp in;
            // the 10dp gap plus the 6dp trailing spacer leaves 16dp after the last card.
            item {
                Spacer(modifier = Modifier.width(16.dp))
            }
            restaurants.forEach { restaurant ->
                item {
                    RestaurantCarouselUI(restaurant = restaurant, isLocationGranted = isLocationGranted, listener = listener)
                }
            }
            item {
                Spacer(modifier = Modifier.width(6.dp))
            }
        }
    }
}
