/*
 * Draws the fixed 56dp white top bar of the checkout screen. It shows a restaurant title and an
 * info icon that fade in and out together, following the isScrolled lambda. The title comes from
 * the nullable RestaurantState. Tapping the icon hands the restaurant and its distance to
 * RestaurantListener.showInfo.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.R
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.core.modifiers.notClickable
import com.zenvara.client.features.checkout.models.RestaurantState

@Composable
fun HeaderToolbar(
    state: RestaurantState?,
    isScrolled: () -> Boolean,
    listener: RestaurantListener
) {
    // The bar keeps its white background even while both children are hidden, so its height never
    // collapses as content scrolls beneath it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(colorResource(id = R.color.white))
            .notClickable(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Title and info button are only shown once the content is scrolled
        AnimatedVisibility(isScrolled(),
            Modifier
                .padding(start = 64.dp, end = 8.dp)
                .weight(1f),
            enter = fadeIn(),
            exit = fadeOut()) {
            // When state or its restaurant is null, the title string is formatted with an empty
            // title rather than failing, so the bar can show before data arrives.
            Text(
                text = stringResource(R.string.checkout__title_w_rest, state?.restaurant?.title ?: ""),
                lineHeight = 24.sp,
                style = MaterialTheme.typography.h6,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // This reads isScrolled() separately from the title's check, but both reads happen in the
        // same composition, so the icon and title appear together; the title's weight(1f) pushes
        // the icon to the right edge.
        AnimatedVisibility(isScrolled(),
            enter = fadeIn(),
            exit = fadeOut()) {
            // The 6dp padding before clip sits outside the circular touch area, and the 10dp after
            // it enlarges the tappable circle around the icon.
            Image(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier
                    .padding(6.dp)
                    .clip(CircleShape)
                    .clickableSingle {
                        // A tap with no loaded restaurant does nothing; inside let, state is known
                        // non-null, so state.distance is read from the same snapshot.
                        state?.restaurant?.let {
                            listener.showInfo(restaurant = it, distance = state.distance)
                        }
                    }
                    .padding(10.dp)
            )
        }
    }
}
