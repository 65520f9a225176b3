/*
 * Builds a Compose search screen from a SearchState snapshot and sends every user action back
 * through SearchListener instead of keeping its own copy of the query. SearchWindow stacks a
 * header row above a LazyColumn. The header holds the query field, a clear button, a location chip
 * and a cancel action. The list body is filled by one of three private builders, chosen from
 * state: a no-results card, the result list, or the default recent and popular lists. A single
 * LazyListState is shared by the list, the header shadow and three scroll-to-top actions. The
 * field is controlled: it shows state.searchValue, so typed text only appears once the caller
 * supplies a new state.
 */
package com.zenvara.client.features.discovery.search.ui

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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.R
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.core.ui.HeaderShadow
import com.zenvara.client.features.discovery.search.SearchState
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.theme.AppTypography
import com.zenvara.client.shared.compose.widgets.CustomTextField

import kotlinx.coroutines.launch

/**
 * Search screen: query field, location chip, cancel action and the result list.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchWindow(state: SearchState, location: String, listener: SearchListener) {
    AppTheme {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        val listState = rememberLazyListState()
        // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
        // offset change. It is false while item 0 is the first visible item and becomes true once
        // the list shows index 1 or later at the top.
        val isCollapsed by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
        val scope = rememberCoroutineScope()

        // The nested scroll interop connection passes this Compose list's scroll deltas to an
        // enclosing Android View parent that takes part in nested scrolling.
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
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the grey search pill all the width left after the cancel text
                // has been measured.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                colorResource(R.color.light_grey_c),
                                RoundedCornerShape(10.dp)
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The value is read from state instead of remembered locally. Clearing it,
                        // or any rewrite done by the listener, therefore shows up directly in the
                        // field.
                        val searchValue = state.searchValue
                        // onValueChange only forwards the new text to listener.onSearch. The IME
                        // Search action first hides the keyboard and clears focus, then submits
                        // the current state.searchValue through onItemClick. Pressing Search is
                        // therefore treated the same as tapping a suggestion whose text equals the
                        // typed query.
                        CustomTextField(
                            value = searchValue,
                            onValueChange = {
                                listener.onSearch(it)
                            },
                            modifier = Modifier
                                .weight(1f)
                                .padding(
                                    horizontal = 8.dp,
                                    vertical = 9.dp
                                ),
                            textStyle = MaterialTheme.typography.overline,
                            placeholder = {
                                Text(
                                    text = stringResource(R.string.discovery_home__search_hint),
                                    color = colorResource(R.color.mid_grey)
                                )
                            },
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.None,
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Search
                            ),
                            keyboardActions = KeyboardActions(
                                onSearch = {
                                    keyboardController?.hide()
                                    focusManager.clearFocus()
                                    listener.onItemClick(state.searchValue)
                                }
                            ),
                            singleLine = true,
                            maxLines = 1,
                            colors = TextFieldDefaults.textFieldColors(
                                textColor = colorResource(R.color.black),
                                disabledTextColor = colorResource(R.color.mid_grey),
                                backgroundColor = Color.Transparent,
                                cursorColor = colorResource(R.color.royal_blue),
                                errorCursorColor = colorResource(R.color.red),
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                placeholderColor = colorResource(R.color.mid_grey)
                            )
                        )
                        // The clear button appears and disappears with animation, and it is only
                        // present while the query is non-empty.
                        AnimatedVisibility(
                            visible = state.searchValue.isNotEmpty(),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_clear_transparent_core),
                                contentDescription = null,
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .clickableSingle {
                                        // Clearing goes through the listener with an empty string,
                                        // so the caller's state stays the single source of the
                                        // query.
                                        listener.onSearch("")
                                        // scrollToItem is a suspend function, so it runs in the
                                        // remembered composition scope rather than inside the
                                        // click callback.
                                        scope.launch {
                                            listState.scrollToItem(0)
                                        }
                                    }
                                    .padding(12.dp)
                            )
                        }
                        // The location chip is capped at the screen width in dp divided by 2.2.
                        // For example, a 360dp wide screen gives about 163.6dp, and longer names
                        // are cut with an ellipsis on one line. Clip and click come before the
                        // background, so the ripple is confined to the small shape. The outer 4dp
                        // padding acts as margin and the inner 8dp as content padding.
                        Text(
                            text = location,
                            modifier = Modifier
                                .widthIn(
                                    max = (LocalConfiguration.current.screenWidthDp / 2.2).dp
                                )
                                .padding(4.dp)
                                .clip(MaterialTheme.shapes.small)
                                .clickableSingle { listener.onLocationClick() }
                                .background(
                                    colorResource(R.color.white),
                                    MaterialTheme.shapes.small
                                )
                                .padding(8.dp),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppTypography.fontFamily,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                // Cancel hides the keyboard and drops focus before calling onCancel, so the
                // keyboard does not stay up while the caller handles the cancel.
                Text(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 8.dp
                        )
                        .clip(RoundedCornerShape(10.dp))
                        .clickableSingle {
                            keyboardController?.hide()
                            focusManager.clearFocus()
                            listener.onCancel()
                        }
                        .padding(horizontal = 8.dp, vertical = 12.dp),
                    color = colorResource(R.color.primary),
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp,
                    style = MaterialTheme.typography.overline
                )
            }
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // HeaderShadow receives isCollapsed inside a lambda, so the state is read when the
                // lambda runs rather than at this call site.
                HeaderShadow { isCollapsed }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding(),
                    state = listState
                ) {
                    // Order matters here. noResults is checked first, so it wins even if results
                    // is also non-null. The default view is used only when noResults is false and
                    // results is null.
                    when {
                        state.noResults -> noResultsView(this)
                        state.results != null -> resultsView(
                            this,
                            state.query,
                            state.results,
                            listener
                        )
                        else -> defaultView(this, state, listener)
                    }
                }
                // The effect key is a boolean, so the list jumps to the top on first composition
                // and whenever results switches between null and non-null. Replacing one non-null
                // result list with another, such as when the query gets longer, does not restart
                // it. The scroll is launched in the outer scope, so it is a child of that scope
                // rather than of the effect's own coroutine.
                LaunchedEffect(state.results != null) {
                    scope.launch {
                        listState.scrollToItem(0)
                    }
                }
            }
        }
    }
}

/**
 * Fills the list when there is neither a result list nor a no-results flag. A recent section
 * appears only when recent is non-null and non-empty, and a popular section only when popular is
 * non-empty. Each section has a header followed by one row per string. A keyed 40dp bottom spacer
 * is always added, so both lists being empty leaves just the spacer.
 */
private fun defaultView(
    lazyListScope: LazyListScope,
    state: SearchState,
    listener: SearchListener
) {
    val recentSearches = state.recent

    // isNullOrEmpty also smart-casts recentSearches to non-null, which allows the plain forEach
    // below.
    if (!recentSearches.isNullOrEmpty()) {
        lazyListScope.item {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.search_discovery__recent),
                    modifier = Modifier
                        .padding(start = 20.dp, top = 18.dp, end = 0.dp, bottom = 10.dp)
                        .weight(1f),
                    color = colorResource(R.color.grey),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.subtitle1
                )
                // The clear action only calls onClearRecent. The section disappears once the
                // caller's state reports an empty or null recent list.
                Text(
                    text = stringResource(id = R.string.search_discovery__clear),
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .clip(MaterialTheme.shapes.small)
                        .clickableSingle { listener.onClearRecent() }
                        .padding(10.dp)
                        .align(Alignment.Bottom),
                    color = colorResource(R.color.grey),
                    lineHeight = 18.sp,
                    style = MaterialTheme.typography.button
                )
            }
        }
        // Each string becomes its own unkeyed item, so duplicate strings give separate rows and
        // items are matched by position across recompositions.
        recentSearches.forEach { recentItem ->
            lazyListScope.item {
                SearchItem(
                    text = recentItem,
                    onClick = { listener.onItemClick(recentItem) }
                )
            }
        }
    }

    // popular is used without a null check, unlike recent, so this code relies on it always being
    // a list.
    if (state.popular.isNotEmpty()) {
        lazyListScope.item {
            Text(
                text = stringResource(id = R.string.search_discovery__popular),
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(top = 18.dp, bottom = 10.dp),
                color = colorResource(R.color.grey),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight(350))
            )
        }
        state.popular.forEach {
            lazyListScope.item {
                SearchItem(
                    text = it,
                    onClick = { listener.onItemClick(it) }
                )
            }
        }
    }

    // This is the only keyed item in the default view. Its stable key lets the spacer keep its
    // identity while the sections above it appear or disappear.
    lazyListScope.item(key = "spacer_bottom") {
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Adds a single card item with no click handling, so the only way out of this state is a new query
 * or cancel.
 */
private fun noResultsView(lazyListScope: LazyListScope) {
    lazyListScope.item {
        CardWithIconAndText(
            text = stringResource(id = R.string.search_discovery__no_result),
            iconRes = R.drawable.ic_attention_c3,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(top = 20.dp)
        )
    }
}

/**
 * Adds one row per result, each given the current query along with its text, then a footer and a
 * bottom spacer. An empty results list that is non-null and not flagged noResults still shows the
 * footer and spacer.
 */
private fun resultsView(
    lazyListScope: LazyListScope,
    query: String,
    results: List<String>,
    listener: SearchListener
) {
    // Result items are unkeyed, so identical strings in results each get a row and are tracked by
    // position.
    results.forEach { itemString ->
        lazyListScope.item {
            SearchItem(
                query = query,
                text = itemString,
                onClick = { listener.onItemClick(itemString) }
            )
        }
    }

    // The footer submits the raw query itself through onItemClick, the same path as the keyboard
    // Search action.
    lazyListScope.item {
        SearchFooter(query = query, onClick = { listener.onItemClick(query) })
    }

    // This trailing spacer keeps the footer from sitting flush against the bottom edge. Unlike the
    // default view's spacer, it has no key.
    lazyListScope.item {
        Spacer(modifier = Modifier.height(40.dp))
    }
}
