/*
 * Draws a screen for searching and picking an address: a search row at the top and, below it, a
 * lazy list whose content depends on SelectAddressState. The screen keeps no search text of its
 * own. The field shows state.searchValue, and every edit, clear or cancel goes to
 * SelectLocationListener, so new text appears only after the caller supplies a new state. The
 * list's scroll position drives the header shadow through a derived boolean. The list shows one of
 * three branches, picked in a fixed order: a no-results message, live suggestions, or the default
 * view with current location, saved location and recent addresses.
 */
package com.zenvara.client.features.discovery.select_address.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.core.ui.HeaderShadow
import com.zenvara.client.features.discovery.select_address.models.SelectAddressState
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.onboarding.select_location.ui.GeoItem
import com.zenvara.client.features.onboarding.select_location.ui.SelectLocationListener
import com.zenvara.client.ColorResources
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.widgets.CustomTextField
import com.zenvara.client.R
import com.zenvara.client.StringResources2
import com.zenvara.client.DrawableResources

/**
 * The opt-in covers the software keyboard controller, which the search action and the Cancel
 * button both use to hide the keyboard before handing control to the listener.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun SelectAddressWindow(
    state: SelectAddressState,
    listener: SelectLocationListener
) {
    AppTheme {
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // The same list state is passed to the LazyColumn below and read by isCollapsed, so
        // scrolling the list is what switches the shadow.
        val listState = rememberLazyListState()
        // The header shadow is shown once the list is scrolled past its first item
        val isCollapsed = remember {
            // Because this is wrapped in derivedStateOf, readers recompose only when the boolean
            // changes. Scrolling from index 0 to 1 flips it to true, but moving on from 1 to 5
            // causes no further update.
            derivedStateOf { listState.firstVisibleItemIndex > 0 }
        }
        // The nested-scroll interop connection lets scrolls from this Compose tree be passed to a
        // View-based parent that also takes part in nested scrolling.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(rememberNestedScrollInteropConnection()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        bottom = 8.dp
                    )
            ) {
                // weight(1f) gives the search field all the row width that is left after the
                // Cancel text has been measured.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                ) {
                    // The grey rounded background sits on this inner Box, so the clear icon
                    // aligned below is drawn inside the same pill as the text field.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorResource(id = ColorResources.light_grey_c), RoundedCornerShape(10.dp))
                    ) {
                        // This field is fully controlled: it shows state.searchValue and only
                        // reports edits. The IME Search action hides the keyboard, clears focus
                        // and sends the current value to onSearch again, so the listener may
                        // receive the same string twice, once from typing and once from the
                        // action.
                        CustomTextField(
                            value = state.searchValue,
                            onValueChange = { newValue -> listener.onSearch(newValue) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp, vertical = 9.dp),
                            textStyle = MaterialTheme.typography.subtitle2,
                            placeholder = {
                                Text(text = stringResource(id = R.string.type_address))
                            },
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions = KeyboardActions(onSearch = {
                                keyboardController?.hide()
                                focusManager.clearFocus()
                                listener.onSearch(state.searchValue)
                            }),
                            singleLine = true,
                            maxLines = 1,
                            colors = TextFieldDefaults.textFieldColors(
                                textColor = colorResource(id = ColorResources.black),
                                disabledTextColor = colorResource(id = ColorResources.mid_grey),
                                backgroundColor = Color.Transparent,
                                cursorColor = colorResource(id = ColorResources.royal_blue),
                                errorCursorColor = colorResource(id = ColorResources.red),
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                placeholderColor = colorResource(id = ColorResources.mid_grey)
                            )
                        )

                        // The clear icon is shown only while there is search text and is aligned
                        // to the field's right end. Tapping it sends an empty string through the
                        // same onSearch path as typing, rather than a separate clear call.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = state.searchValue.isNotEmpty(),
                            modifier = Modifier.align(Alignment.CenterEnd)
                        ) {
                            // The modifier order matters. Clipping to a circle before the click
                            // handler shapes the touch feedback, and the padding that comes after
                            // the click handler lies inside the clickable area, giving a 12dp
                            // larger tap target around the icon.
                            Image(
                                painter = painterResource(id = DrawableResources.ic_clear_transparent_core),
                                contentDescription = null,
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .clickableSingle { listener.onSearch("") }
                                    .padding(12.dp)
                            )
                        }
                    }
                }

                // The end padding comes before the clip and click handler, so it spaces the label
                // from the screen edge without being tappable. The later padding enlarges the
                // tappable area instead.
                Text(
                    text = stringResource(id = StringResources2.cancel),
                    color = colorResource(id = ColorResources.primary),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 22.sp,
                    style = MaterialTheme.typography.subtitle2,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .clickableSingle {
                            // The keyboard is hidden and focus cleared before onCancel, so they
                            // are dismissed even if the listener closes this screen right away.
                            keyboardController?.hide()
                            focusManager.clearFocus()
                            listener.onCancel()
                        }
                        .padding(horizontal = 8.dp, vertical = 12.dp)
                )
            }

            // This Box stacks the header shadow and the result list in the same space below the
            // search row.
            Box(modifier = Modifier.fillMaxSize()) {
                // The shadow receives a lambda rather than the boolean, so isCollapsed is read
                // only where HeaderShadow calls it, not in this scope.
                HeaderShadow({ isCollapsed.value })

                LazyColumn(
                    state = listState,
                    modifier = Modifier
                        .fillMaxSize()
                        .safeDrawingPadding()
                ) {
                    // The branches are checked in order. noResults wins even when suggestions is
                    // set, and a non-null suggestions list, even an empty one, replaces the
                    // default view. For example, noResults = false with suggestions = emptyList()
                    // shows only the suggestions spacer.
                    if (state.noResults) {
                        noResultsView()
                    } else if (state.suggestions != null) {
                        suggestionsView(state.suggestions, listener)
                    } else {
                        defaultView(state, listener)
                    }
                }
            }
        }
    }
}

/**
 * Adds the items shown when there is no active search, in a fixed order: the current-location row,
 * the saved user location, the recent addresses with their header, and a trailing spacer.
 */
private fun LazyListScope.defaultView(state: SelectAddressState, listener: SelectLocationListener) {
    item {
        // Passes the current-location state to the row and forwards its tap to the listener
        // without any handling here.
        UseCurrentLocation(state = state.currentLocationState) {
            listener.onUseCurrentLocationClick()
        }
    }
    // The saved location gets an item only when it is non-null, and it is always drawn as checked;
    // tapping it reports its geoLocation like any other address.
    state.userLocation?.let {
        item {
            GeoItem(
                geo = it.geoLocation,
                isChecked = true,
                onClick = { listener.onGeoItemClick(it.geoLocation) }
            )
        }
    }

    // The "recent" header and its items are added only when the list has at least one entry, so an
    // empty or null list leaves no orphan header.
    if (state.recent.isNullOrEmpty().not()) {
        item {
            Text(
                text = stringResource(id = R.string.recent_savedAddress),
                style = MaterialTheme.typography.body2.copy(
                    color = colorResource(id = ColorResources.mid_grey),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal
                ),
                modifier = Modifier
                    .background(colorResource(id = R.color.bg))
                    .padding(top = 16.dp, start = 16.dp, bottom = 8.dp)
            )
        }
        // Each recent address becomes its own item without a key, so the list identifies these
        // rows by position.
        state.recent.forEach {
            item {
                GeoItem(
                    geo = it,
                    isRecent = true,
                    onClick = { listener.onGeoItemClick(it) }
                )
            }
        }
    }

    // The bottom spacer is added in every case, so even with no recents the list ends with 16dp of
    // empty space.
    item {
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Adds a single centred item with an illustration, a title and a hint telling the user to enter
 * the address correctly.
 */
private fun LazyListScope.noResultsView() {
    item {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier.padding(16.dp),
                painter = painterResource(id = R.drawable.ic_search_address),
                contentDescription = null
            )
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.address_not_found),
                style = MaterialTheme.typography.h5.copy(
                    fontWeight = FontWeight.SemiBold,
                    color = colorResource(id = ColorResources.black),
                    fontSize = 20.sp
                )
            )
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(id = R.string.populate_address_correctly),
                style = MaterialTheme.typography.h6.copy(
                    fontWeight = FontWeight.Medium,
                    color = colorResource(id = ColorResources.mid_grey),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            )
        }
    }
}

/**
 * Adds one unchecked GeoItem per suggestion, in list order, followed by a thin 1dp strip in the
 * background colour.
 */
private fun LazyListScope.suggestionsView(suggestions: List<GeoLocation>, listener: SelectLocationListener) {
    suggestions.forEach {
        item {
            GeoItem(geo = it, onClick = { listener.onGeoItemClick(it) })
        }
    }
    // The stable key is unique within this list, because only one item in any branch uses it. The
    // suggestion items before it have no keys and are identified by position.
    item(key = "spacer_suggestions") {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.bg))
                .height(1.dp)
        )
    }
}
