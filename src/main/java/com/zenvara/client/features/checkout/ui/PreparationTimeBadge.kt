package com.zenvara.client.features.checkout.ui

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.models.restaurant.PreparationTime

/**
 * Composable that displays the preparation time badge with a dish icon on the left side.
 * Nothing is shown when the preparation time is null.
 *
 * @param modifier Modifier to be applied to the badge
 * @param preparationTime The preparation time to display
 */
@Composable
fun PreparationTimeBadge(
    modifier: Modifier = Modifier,
    preparationTime: PreparationTime?,
) {
    // Returning before Row means a null time draws nothing, not even the background or anything
    // the caller's modifier adds.
    if (preparationTime == null) return

    // The icon has no end padding and the text starts at 0dp, so the two sit flush. The text's 8dp
    // end padding is the badge's only right inset.
    Row(
        modifier = modifier
            .background(
                color = colorResource(ColorResources.light_grey_c),
                shape = MaterialTheme.shapes.small
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Dish icon on the left side
        Image(
            painter = painterResource(DrawableResources.ic_dish_16),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp, bottom = 4.dp),
        )

        // Preparation time text with padding
        Text(
            text = stringResource(
                StringResources2.preparation_time,
                preparationTime
            ),
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 2.dp,
                    end = 8.dp,
                    bottom = 2.dp
                ),
            color = colorResource(ColorResources.grey_b),
            style = MaterialTheme.typography.subtitle2,
            fontWeight = FontWeight.Normal
        )
    }
}
