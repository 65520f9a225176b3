/*
 * Renders the discovery filters screen in Compose from the state flow of FiltersVM and reports
 * every tap through a FiltersListener. FiltersWindow collects the state once and passes the same
 * snapshot to two children. ContentUI is a scrolling list of toggle rows and price buttons inside
 * a collapsing toolbar. BottomUI is a fixed bar drawn over the bottom with clear and apply
 * actions. Nothing here changes a filter: taps only call the listener, and the screen redraws when
 * the view model emits a new FiltersState.
 */
package com.zenvara.client.features.discovery.filters.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.models.discovery.search.DietaryPref
import com.zenvara.client.core.models.discovery.search.PriceRate
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.features.discovery.filters.FiltersVM
import com.zenvara.client.features.discovery.filters.models.FiltersState
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.widgets.CollapsingToolbar

/**
 * Wraps the screen in AppTheme and uses a Box so BottomUI sits on top of the scrolling content
 * instead of below it. That overlap is why ContentUI ends with a tall spacer.
 */
@Composable
fun FiltersWindow(viewModel: FiltersVM, listener: FiltersListener) = AppTheme {
    // collectAsState keeps the subscription for as long as this composition lives. Each emission
    // recomposes both children with the new snapshot.
    val state by viewModel.state.collectAsState()
    Box(modifier = Modifier.fillMaxSize()) {
        // The down-arrow icon of the toolbar closes the screen through listener.onClose. The
        // filter list is passed as the trailing content lambda.
        CollapsingToolbar(
            title = stringResource(id = StringResources2.discovery_filters__filters),
            iconId = DrawableResources.ic_arrow_down,
            onIconClick = listener::onClose
        ) {
            ContentUI(state, listener)
        }
        // Declared after the toolbar, so it is drawn above the content. It is pinned to the bottom
        // centre of the full-size Box.
        BottomUI(modifier = Modifier.align(Alignment.BottomCenter),
            state = state,
            listener = listener)
    }
}

/**
 * Lays out three sections: popular, price and dietary. Each control reads its selected state from
 * state.filters and forwards its click to the listener, which decides the new value.
 */
@Composable
internal fun ContentUI(state: FiltersState, listener: FiltersListener) {
    // rememberScrollState keeps the scroll position across recompositions. Without it, the list
    // would jump back to the top on every state emission.
    Column(
        modifier = Modifier
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // POPULAR
        Text(
            text = stringResource(id = StringResources2.discovery_filters__popular),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 18.dp, bottom = 10.dp),
            color = colorResource(id = ColorResources.grey),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1
        )
        // Open now is bound to the boolean filters.openNow. The row only shows that flag and does
        // not flip it itself.
        Item(
            icon = painterResource(id = DrawableResources.ic_clock),
            title = stringResource(id = StringResources2.discovery_filters__open_now),
            isSelected = state.filters.openNow,
            onClick = listener::onOpenNowClick
        )
        Item(
            icon = painterResource(id = DrawableResources.ic_promocode_2),
            title = stringResource(id = StringResources2.discovery_filters__deals),
            isSelected = state.filters.deals,
            onClick = listener::onDealsClick
        )
        // The for-you row is composed only when isDietaryPrefsEnabled is true. When it is false,
        // filters.forYou still exists in state, but this screen offers no control for it.
        if (state.isDietaryPrefsEnabled)
            Item(
                icon = painterResource(id = DrawableResources.ic_foryou),
                title = stringResource(id = StringResources2.discovery_feed__for_you),
                isSelected = state.filters.forYou,
                onClick = listener::onForYouClick
            )

        // PRICES
        Text(
            text = stringResource(id = StringResources2.discovery_filters__price),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 18.dp, bottom = 10.dp),
            color = colorResource(id = ColorResources.grey),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1
        )
        // Four price buttons sit between three spacers of equal weight. The spacers take all
        // leftover width, so the three gaps are always equal whatever the screen width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selection is a membership test on filters.priceRates, so any combination of rates
            // can show as selected. Each lambda passes its own fixed rate to onPriceClick.
            PriceButton(
                text = PriceRate.S.asLabel(),
                isSelected = state.filters.priceRates.contains(PriceRate.S),
                onClick = { listener.onPriceClick(PriceRate.S) })
            Spacer(modifier = Modifier.weight(1f))
            PriceButton(
                text = PriceRate.SS.asLabel(),
                isSelected = state.filters.priceRates.contains(PriceRate.SS),
                onClick = { listener.onPriceClick(PriceRate.SS) })
            Spacer(modifier = Modifier.weight(1f))
            PriceButton(
                text = PriceRate.SSS.asLabel(),
                isSelected = state.filters.priceRates.contains(PriceRate.SSS),
                onClick = { listener.onPriceClick(PriceRate.SSS) })
            Spacer(modifier = Modifier.weight(1f))
            PriceButton(
                text = PriceRate.SSSS.asLabel(),
                isSelected = state.filters.priceRates.contains(PriceRate.SSSS),
                onClick = { listener.onPriceClick(PriceRate.SSSS) })
        }

        // DIETARY
        Text(
            text = stringResource(id = StringResources2.discovery_filters__dietary),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 18.dp, bottom = 10.dp),
            color = colorResource(id = ColorResources.grey),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1
        )
        // Each dietary row tests membership in filters.dietaryPrefs and reports which preference
        // was tapped. The set can hold several preferences at once.
        Item(
            icon = painterResource(id = DrawableResources.ic_vegetarian_16),
            title = stringResource(id = StringResources2.discovery_filters__vegetarian),
            isSelected = state.filters.dietaryPrefs.contains(DietaryPref.VEGETARIAN),
            onClick = { listener.onDietaryClick(DietaryPref.VEGETARIAN) }
        )
        Item(
            icon = painterResource(id = DrawableResources.ic_vegan_16),
            title = stringResource(id = StringResources2.discovery_filters__vegan),
            isSelected = state.filters.dietaryPrefs.contains(DietaryPref.VEGAN),
            onClick = { listener.onDietaryClick(DietaryPref.VEGAN) }
        )
        Item(
            icon = painterResource(id = DrawableResources.ic_glutenfree_16),
            title = stringResource(id = StringResources2.discovery_filters__gluten_free),
            isSelected = state.filters.dietaryPrefs.contains(DietaryPref.GLUTEN_FREE),
            onClick = { listener.onDietaryClick(DietaryPref.GLUTEN_FREE) }
        )
        Item(
            icon = painterResource(id = DrawableResources.ic_halal_16),
            title = stringResource(id = StringResources2.discovery_filters__halal),
            isSelected = state.filters.dietaryPrefs.contains(DietaryPref.HALAL),
            onClick = { listener.onDietaryClick(DietaryPref.HALAL) }
        )
        Item(
            icon = painterResource(id = DrawableResources.ic_kosher_16),
            title = stringResource(id = StringResources2.discovery_filters__kosher),
            isSelected = state.filters.dietaryPrefs.contains(DietaryPref.KOSHER),
            onClick = { listener.onDietaryClick(DietaryPref.KOSHER) }
        )
        // At 122dp this is 20dp taller than the 102dp BottomUI overlay. That lets the last dietary
        // row scroll fully clear of the bar.
        Spacer(modifier = Modifier.height(122.dp))
    }
}

/**
 * Builds a 102dp bar. The top 10dp is a gradient strip fading from transparent to translucent
 * grey. The remaining 92dp is a white row, because the top padding is applied before fillMaxSize
 * and the background.
 */
@Composable
private fun BottomUI(
    modifier: Modifier = Modifier,
    state: FiltersState,
    listener: FiltersListener
) {
    Box(modifier = modifier
        .fillMaxWidth()
        .height(102.dp)) {
        // GRADIENT
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
                .background(Brush.verticalGradient(
                    listOf(
                        colorResource(id = ColorResources.transparent),
                        colorResource(id = ColorResources.grey_transparent_17)
                    )
                ))
        )
        // BUTTONS
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxSize()
                .background(colorResource(id = ColorResources.white))
                .padding(horizontal = 10.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The colour follows hasFilters(): primary when any filter is set, grey otherwise.
            // animateColorAsState fades between the two instead of switching instantly.
            val clearColor by animateColorAsState(if (state.filters.hasFilters()) colorResource(id = ColorResources.primary) else colorResource(
                id = ColorResources.grey
            ))
            // The clickable is enabled under the same hasFilters() condition that drives the
            // colour, so a grey label never fires onClear. The clip comes before the clickable so
            // the touch feedback stays inside the medium shape. weight(1f) gives the label all the
            // width left of the apply button.
            Text(
                text = stringResource(id = StringResources2.discovery_filters__clear_all),
                modifier = Modifier
                    .weight(1f)
                    .clip(MaterialTheme.shapes.medium)
                    .clickableSingle(
                        enabled = state.filters.hasFilters(),
                        onClick = listener::onClear
                    )
                    .padding(start = 10.dp, top = 13.dp, bottom = 13.dp),
                color = clearColor,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.button
            )

            // Apply is disabled while state.isLoading is true. Its height is fixed at 48dp, and
            // the 10dp horizontal padding sits inside the modifier, so it also narrows the drawn
            // button.
            Button(
                modifier = Modifier
                    .defaultMinSize(minWidth = 120.dp)
                    .height(48.dp)
                    .padding(horizontal = 10.dp),
                shape = MaterialTheme.shapes.small,
                elevation = ButtonDefaults.elevation(
                    pressedElevation = 2.dp,
                    defaultElevation = 0.dp
                ),
                contentPadding = PaddingValues(horizontal = 18.dp, vertical = 13.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = ColorResources.primary),
                    contentColor = colorResource(id = ColorResources.white)
                ),
                enabled = !state.isLoading,
                onClick = listener::onApply
            ) {
                // The label and the spinner use the same flag with opposite values. At rest
                // exactly one of them is shown, but both can render briefly while the animation
                // runs. The label text comes from state.buttonText.
                AnimatedVisibility(visible = !state.isLoading) {
                    Text(
                        text = state.buttonText,
                        style = MaterialTheme.typography.button
                    )
                }
                AnimatedVisibility(visible = state.isLoading) {
                    CircularProgressIndicator(
                        color = colorResource(id = ColorResources.white)
                    )
                }
            }
        }
    }
}
