/*
 * Renders a location picker as one lazy list: a handle, a sticky search header, a current-location
 * row, then a no-results message, search suggestions or popular cities, and a tall trailing
 * spacer. The view model's uiState decides what is listed. Typing, clearing, cancelling and
 * picking are all handed to the listener rather than changing state here. Whether the header is
 * collapsed comes only from the scroll position: once the handle scrolls away, the header drops
 * its end padding and shows Cancel and a divider. A progress indicator fades in while a location
 * search runs.
 */
package com.zenvara.client.features.onboarding.select_location.ui

import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvara.client.R
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.features.onboarding.select_location.SelectLocationVM
import com.zenvara.client.shared.compose.widgets.CustomTextField
import kotlinx.coroutines.launch

/**
 * The view model is the receiver through with(), which is how uiState resolves without a prefix.
 * The opt-ins cover stickyHeader and pointerInteropFilter.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun SelectLocationWindow(
    viewModel: SelectLocationVM,
    listener: SelectLocationListener,
) = with(viewModel) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val scrollState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when this boolean flips, not on every scroll
    // offset change. For example, first visible index 0 gives false, and index 1, with the sticky
    // header at the top, gives true.
    val isCollapsed by remember {
        derivedStateOf { scrollState.firstVisibleItemIndex >= 1 }
    }
    val scope = rememberCoroutineScope()

    // For a screen 800 dp high this gives 640 dp. The trailing spacer is this tall so that
    // scrolling to item 1 can bring the header to the top even when only a few rows follow it.
    val maxListingHeight = (LocalConfiguration.current.screenHeightDp * 0.8).toFloat()
    val bottomSpace = maxListingHeight.dp
    // Every emission of uiState recomposes the whole list with the new search value, results and
    // loading flag.
    val state by uiState.collectAsState()

    LazyColumn(
        Modifier
            .fillMaxHeight()
            .navigationBarsPadding()
            .imePadding(),
        scrollState,
    ) {
        // This must stay item 0 with the sticky header at index 1. The collapse check and the
        // scroll targets 0 and 1 all rely on that order.
        item { CustomBottomSheetHandle(Modifier, false) }

        stickyHeader {
            Column(Modifier.fillMaxWidth()) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.white)),
                ) {
                    // The end padding drops to 0 when collapsed to make room for the Cancel text
                    // beside the field.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                20.dp,
                                8.dp,
                                if (isCollapsed) 0.dp else 20.dp,
                                8.dp,
                            )
                            .weight(1.0f),
                    ) {
                        // The text is not held here. Each keystroke goes to listener.onSearch, and
                        // the field shows only what state.searchValue later contains.
                        CustomTextField(
                            value = state.searchValue,
                            onValueChange = { listener.onSearch(it) },
                            modifier = Modifier
                                .fillMaxWidth()
                                // Touching the field collapses the header and brings up the keyboard
                                .pointerInteropFilter { event ->
                                    if (event.action == MotionEvent.ACTION_DOWN && !isCollapsed) {
                                        // Scrolling to index 1 pins the header at the top, which
                                        // turns isCollapsed true and reveals Cancel.
                                        scope.launch {
                                            scrollState.animateScrollToItem(index = 1)
                                        }
                                        keyboardController?.show()
                                    }
                                    // Returning false leaves the touch unconsumed, so the text
                                    // field still gets it and takes focus. The collapse above runs
                                    // only on ACTION_DOWN and only while the header is expanded.
                                    return@pointerInteropFilter false
                                },
                            textStyle = MaterialTheme.typography.body1,
                            placeholder = { Text(text = stringResource(R.string.search_location)) },
                            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions = KeyboardActions(
                                onSearch = {
                                    keyboardController?.hide()
                                    focusManager.clearFocus()
                                    listener.onSearch(state.searchValue)
                                }
                            ),
                            singleLine = true,
                            maxLines = 1,
                            shape = RoundedCornerShape(10.dp),
                            colors = TextFieldDefaults.textFieldColors(
                                textColor = colorResource(R.color.black),
                                disabledTextColor = colorResource(R.color.mid_grey),
                                backgroundColor = colorResource(R.color.light_grey_c),
                                cursorColor = colorResource(R.color.royal_blue),
                                errorCursorColor = colorResource(R.color.red),
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                placeholderColor = colorResource(R.color.mid_grey),
                            ),
                        )

                        // This is visible only while there is search text. Tapping it sends an
                        // empty string through the same onSearch path that typing uses.
                        androidx.compose.animation.AnimatedVisibility(
                            modifier = Modifier.align(alignment = Alignment.CenterEnd),
                            visible = state.searchValue.isNotEmpty(),
                        ) {
                            // Clear search icon
                            Image(
                                painter = painterResource(R.drawable.ic_clear_transparent_core),
                                contentDescription = null,
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .clickableSingle { listener.onSearch("") }
                                    .padding(12.dp),
                            )
                        }
                    }

                    // Cancel is shown only while the header is collapsed.
                    AnimatedVisibility(
                        modifier = Modifier.align(alignment = Alignment.CenterVertically),
                        visible = isCollapsed,
                    ) {
                        // Cancel Button
                        Text(
                            text = stringResource(R.string.cancel),
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .clickableSingle {
                                    // The keyboard is hidden and focus cleared first. Scrolling
                                    // back to index 0 then expands the header, because isCollapsed
                                    // becomes false. The listener is told last.
                                    keyboardController?.hide()
                                    focusManager.clearFocus()
                                    scope.launch {
                                        scrollState.animateScrollToItem(index = 0)
                                    }
                                    listener.onCancel()
                                }
                                .padding(8.dp, 12.dp),
                            color = colorResource(R.color.primary),
                            fontWeight = FontWeight.Medium,
                            lineHeight = 22.sp,
                            style = MaterialTheme.typography.body1,
                        )
                    }
                }

                // While collapsed, the divider separates the pinned header from the rows scrolling
                // beneath it.
                AnimatedVisibility(visible = isCollapsed) {
                    Divider()
                }
            }
        }

        item {
            // This row is shown whatever the search state.
            UseCurrentLocation(onClick = listener::onUseCurrentLocationClick)
        }

        // noResults takes priority over suggestions, and a non-null suggestions list, even an
        // empty one, takes priority over cities. With noResults false and suggestions empty,
        // nothing is listed and the popular cities stay hidden. If no branch applies, only the
        // current-location row and the spacer remain.
        if (state.noResults) {
            item { NoSearchResults() }
        } else if (state.suggestions != null) {
            // Each suggestion is added as its own item with no key, so items are told apart by
            // position.
            for (geo in state.suggestions!!) {
                item {
                    GeoItem(
                        geo = geo,
                        onClick = { listener.onGeoItemClick(geo) },
                    )
                }
            }
        } else if (state.cities.isNotEmpty()) {
            // The popular-cities heading appears only when there is at least one city to list
            // under it.
            item { PopularCities() }

            for (geo in state.cities) {
                item {
                    GeoItem(
                        geo = geo,
                        onClick = { listener.onGeoItemClick(geo) },
                    )
                }
            }
        }

        // The spacer is always the last item, whichever branch filled the list.
        item {
            // 80% of the screen height
            // used to add extra buffer space to the LazyColumn
            Spacer(Modifier.height(bottomSpace))
        }
    }

    // The progress indicator fades in and out with isSearchingLocation, independent of which list
    // branch is shown.
    AnimatedVisibility(
        visible = state.isSearchingLocation,
        enter = fadeIn(),
        exit = fadeOut(),
        content = { ProgressIndicator(modifier = Modifier) },
    )
}
