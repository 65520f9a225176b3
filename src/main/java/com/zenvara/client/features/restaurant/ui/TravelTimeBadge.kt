/*
 * Renders a small grey rounded badge that shows either a minutes label or a distance label for a
 * restaurant, or draws nothing. The label is picked from RestaurantDistance in a fixed order: past
 * 100 km (or 100 mi) there is no badge, then minutes under an hour, then distance. Whether metric
 * or imperial units are used follows the default locale's country. The label is worked out once
 * before the Row, so a null label skips the whole layout, and again inside the Row to feed the
 * Text.
 */
package com.zenvara.client.features.restaurant.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import java.text.DecimalFormat
import java.util.Locale

@Composable
fun TravelTimeBadge(distance: RestaurantDistance, modifier: Modifier = Modifier) {
    // Countries in this list get feet and miles; every other country gets metres and kilometres.
    val imperial = listOf("GB", "LR", "MM", "UK", "US")
    val isMetric =
        Locale.getDefault().country.uppercase(Locale.getDefault()) !in imperial
    val distanceInt = if (isMetric) distance.meters else distance.foots
    // Number of base units in one long unit: 1000 m per km, or 5280 ft per mi.
    val distanceMultiplier = if (isMetric) 1000 else 5280
    // Branches are checked top to bottom, so the distance cutoff comes before any minutes label.
    // For example, 100001 m gives no badge whatever the minutes are.
    val stringToDisplay = when (true) {
        (distanceInt > distanceMultiplier * 100) -> null // don't show string if farther than 100 km / 100 mi
        (distance.minutes == 0) -> "1 min"
        (distance.minutes < 60) -> "${distance.minutes} min"
        else -> {
            val distanceUnits = if (isMetric) "km" else "mi"
            val shortUnits = if (isMetric) "m" else "ft"
            // With minutes at 60 or more, 1500 m becomes "1.5 km" and 800 m stays "800 m".
            if (distanceInt >= distanceMultiplier) { // if at least one km / mi
                // The pattern keeps at most one fraction digit and drops a trailing zero, so 2000
                // m gives "2". Replacing the comma makes locales that print "1,5" show "1.5".
                val formattedDouble =
                    DecimalFormat("##.#").format(distanceInt.toDouble() / distanceMultiplier)
                "${formattedDouble.replace(",", ".")} $distanceUnits"
            } else {
                "$distanceInt $shortUnits"
            }
        }
    }
    // A null label means the Row and its contents are never composed.
    stringToDisplay?.let {
        Row(
            modifier = modifier
                .background(
                    color = colorResource(ColorResources.light_grey_c),
                    shape = MaterialTheme.shapes.small
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon adds its own start padding, so the Text below drops its start padding when
            // the icon is present.
            if (distance.isImgNeeded) {
                Image(
                    painter = painterResource(DrawableResources.ic_walk_gray),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4.dp, top = 4.dp, bottom = 4.dp)
                )
            }
            val imperial = listOf("GB", "LR", "MM", "UK", "US")
            val isMetric =
                Locale.getDefault().country.uppercase(Locale.getDefault()) !in imperial
            val distanceInt = if (isMetric) distance.meters else distance.foots
            val distanceMultiplier = if (isMetric) 1000 else 5280
            // Uses the same locale and distance values as the check above, so this reaches the
            // same label that already passed the null check.
            val stringToDisplay = when (true) {
                (distanceInt > distanceMultiplier * 100) -> null // don't show string if farther than 100 km / 100 mi
                (distance.minutes == 0) -> "1 min"
                (distance.minutes < 60) -> "${distance.minutes} min"
                else -> {
                    val distanceUnits = if (isMetric) "km" else "mi"
                    val shortUnits = if (isMetric) "m" else "ft"
                    if (distanceInt >= distanceMultiplier) { // if at least one km / mi
                        val formattedDouble =
                            DecimalFormat("##.#").format(distanceInt.toDouble() / distanceMultiplier)
                        "${formattedDouble.replace(",", ".")} $distanceUnits"
                    } else {
                        "$distanceInt $shortUnits"
                    }
                }
            }
            Text(
                modifier = Modifier
                    .padding(
                        start = if (distance.isImgNeeded)  0.dp else 8.dp,
                        top = 2.dp,
                        bottom = 2.dp,
                        end = 8.dp
                    ),
                text = stringToDisplay!!,
                style = MaterialTheme.typography.caption,
                color = colorResource(ColorResources.grey_b),
                fontWeight = FontWeight.Normal
            )

        }
    }
}

/**
 * IDE preview of the badge with fixed sample values.
 */
@Preview
@Composable
private fun TravelTimeBadgePreviewNoImage() {
    TravelTimeBadge(distance = RestaurantDistance(5,500,450,null))
}

/**
 * Second IDE preview with larger sample values, which can fall into the minutes branch or the
 * distance branch.
 */
@Preview
@Composable
private fun TravelTimeBadgePreviewWithImage() {
    TravelTimeBadge(distance = RestaurantDistance(120,1500,1450,null))
}
