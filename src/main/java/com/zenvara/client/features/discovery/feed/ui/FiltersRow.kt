/*
 * Shows a horizontally scrolling strip of filter controls for the discovery feed, driven by the
 * view model's UI state. FiltersRow collects uiState and builds, from left to right: a round
 * button that opens the filter screen, three toggle chips, one removable chip per chosen price
 * rate and dietary preference, and a clear button. Taps on the round button and toggles go to the
 * FeedListener. Chip removal and clearing call DiscoveryVM directly, so the two callbacks share
 * the work.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenvara.client.R
import com.zenvara.client.core.models.discovery.search.DietaryPref
import com.zenvara.client.core.models.discovery.search.PriceRate
import com.zenvara.client.features.discovery.DiscoveryVM
import com.zenvara.client.features.discovery.models.UiState

@Composable
fun FiltersRow(
    modifier: Modifier = Modifier,
    viewModel: DiscoveryVM,
    listener: FeedListener,
) {
    // horizontalScroll lets the chips run past the screen width, and the trailing 16dp Spacer
    // keeps the last chip off the edge when scrolled to the end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
    ) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each
        // new UiState recomposes this Row, which rebuilds the chip lists and the clear button's
        // visibility.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        Button(
            modifier = Modifier
                .padding(start = 20.dp, end = 4.dp)
                .size(32.dp)
                .align(Alignment.CenterVertically),
            onClick = { listener.onFiltersClick() },
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
            shape = CircleShape,
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = colorResource(R.color.transparent),
            ),
            border = BorderStroke(1.dp, colorResource(R.color.light_grey)),
            contentPadding = PaddingValues(4.dp),
            content = {
                Icon(
                    painter = painterResource(R.drawable.ic_filters),
                    contentDescription = null,
                )
            },
        )
        // isSelected is passed as a lambda rather than a Boolean, so uiState.filterInfo is read
        // only when FilterButton invokes it.
        FilterButton(
            modifier = Modifier.align(Alignment.CenterVertically),
            title = stringResource(R.string.open_now),
            isSelected = { uiState.filterInfo.openNow },
            onClick = { listener.onOpenNowClick() }
        )
        FilterButton(
            modifier = Modifier.align(Alignment.CenterVertically),
            title = stringResource(R.string.deals),
            isSelected = { uiState.filterInfo.deals },
            onClick = { listener.onDealsClick() }
        )
        FilterButton(
            modifier = Modifier.align(Alignment.CenterVertically),
            title = stringResource(R.string.for_you_small),
            isSelected = { uiState.filterInfo.forYou },
            onClick = { listener.onForYouClick() }
        )
        // PriceRates and DietaryPrefs have no RowScope receiver but still place their chips in
        // this Row. The aligned modifier built here is shared by every chip they create.
        PriceRates(
            modifier = Modifier.align(Alignment.CenterVertically),
            state = uiState,
            onClick = { viewModel.onPriceRateRemove(it) }
        )
        DietaryPrefs(
            modifier = Modifier.align(Alignment.CenterVertically),
            state = uiState,
            onClick = { viewModel.onDietaryRemove(it) }
        )
        // The 32dp height matches the round filters button, so the clear button lines up with the
        // chips.
        ClearButton(
            modifier = Modifier
                .height(32.dp)
                .padding(horizontal = 4.dp),
            visible = { uiState.filterInfo.hasFilters() },
            onClick = { viewModel.onFiltersClear() }
        )
        Spacer(modifier = Modifier.width(16.dp))
    }
}

@Composable
private fun PriceRates(
    modifier: Modifier = Modifier,
    state: UiState,
    onClick: (PriceRate) -> Unit,
) {
    // Adds one chip per entry, in list order; an empty list adds nothing. Each onCancel closure
    // holds its own rate, so removing a chip passes exactly that PriceRate to onPriceRateRemove.
    for (rate in state.filterInfo.priceRates) {
        FilterCancelableButton(
            modifier = modifier,
            title = rate.asLabel(),
            onCancel = { onClick(rate) },
        )
    }
}

@Composable
private fun DietaryPrefs(
    modifier: Modifier = Modifier,
    state: UiState,
    onClick: (DietaryPref) -> Unit,
) {
    // Labels use toStandardForm rather than asLabel. As with price rates, each cancel passes only
    // its own preference, here to onDietaryRemove.
    for (pref in state.filterInfo.dietaryPrefs) {
        FilterCancelableButton(
            modifier = modifier,
            title = pref.toStandardForm(),
            onCancel = { onClick(pref) },
        )
    }
}

@Composable
private fun ClearButton(modifier: Modifier = Modifier, visible: () -> Boolean, onClick: () -> Unit) {
    // visible() is checked on every recomposition, and AnimatedVisibility fades the button in or
    // out. During the fade-out the button stays composed, so it can still be tapped briefly after
    // the filters become empty.
    AnimatedVisibility(visible(), enter = fadeIn(), exit = fadeOut()) {
        Button(
            modifier = modifier,
            onClick = onClick,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = colorResource(R.color.transparent),
                contentColor = colorResource(R.color.primary),
            ),
            border = BorderStroke(1.dp, colorResource(R.color.light_grey)),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 7.dp),
            content = {
                Text(text = stringResource(R.string.clear))
            },
        )
    }
}
