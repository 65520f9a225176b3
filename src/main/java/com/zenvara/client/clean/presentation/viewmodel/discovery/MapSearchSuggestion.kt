/*
 * Builds the search-suggestion list and posts it to _searchSuggestion. For an empty query it lists
 * up to five distinct recent searches under a recent header, shown only when any exist, then a
 * popular header with entries from a string array, all in bold. The given suggestions follow in
 * every case, and a non-empty query adds a closing "search for" item. For example, "" with recent
 * ["a","a","b"] gives header, a, b, popular header, popular items, suggestions, while "pi" gives
 * suggestions then the search-for item.
 */
package com.zenvara.client.clean.presentation.viewmodel.discovery

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

import com.zenvara.client.R
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchHeaderItem
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchItem
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchQueryItem

import com.zenvara.client.core.models.FeedItem as ListItemModel

internal fun DiscoveryVM.mapSearchSuggestion(query: String, suggestions: List<ListItemModel>) {
    val prepared = mutableListOf<ListItemModel>()
    if (query.isEmpty()) {
        // distinct runs before take, so ["a","a","b"] yields two entries rather than wasting a
        // slot.
        val recent = discoveryInteractor.getRecentSearches()
                .distinct()
                .take(5)
                .map {
                    val s = SpannableStringBuilder()
                    val span = StyleSpan(Typeface.BOLD)
                    s.apply {
                        append(it)
                        // The span covers the whole text, from 0 to its length.
                        setSpan(span, 0, s.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    s
                }
                .map { SearchItem(it) }
        if (recent.isNotEmpty()) {
            prepared += SearchHeaderItem(
                    isRecent = true,
                    title = resStorage.getString(R.string.search_recent))
            prepared += recent
        }
        prepared += SearchHeaderItem(
                isRecent = false,
                title = resStorage.getString(R.string.search_popular))
        prepared += resStorage.getStringArray(R.array.search_popular)
                .map {
                    val s = SpannableStringBuilder()
                    val span = StyleSpan(Typeface.BOLD)
                    s.apply {
                        append(it)
                        setSpan(span, 0, s.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    s
                }
                .map {
                    SearchItem(it)
                }
    }
    prepared += suggestions
    if (query.isNotEmpty()) {
        prepared += SearchQueryItem(resStorage.getString(R.string.search__search_for, query))
    }
    // postValue allows calling from a background thread.
    _searchSuggestion.postValue(prepared)
}
