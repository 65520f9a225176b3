/*
 * Shows a padded full-width row with a travel-time badge that animates in only when a distance
 * exists, then a preparation-time badge.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenvara.client.features.checkout.models.RestaurantState
import com.zenvara.client.features.restaurant.ui.TravelTimeBadge

@Composable
fun Badges(state: RestaurantState?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        AnimatedVisibility(
            visible = state?.distance != null
        ) {
            // Re-checked because the exit animation still composes this content after distance
            // turns null.
            state?.distance?.let {
                TravelTimeBadge(
                    modifier = Modifier.padding(end = 4.dp),
                    distance = it
                )
            }

        }

        // Shown even when state is null, receiving a null preparation time.
        PreparationTimeBadge(
            preparationTime = state?.restaurant?.preparationTime
        )
    }
}
