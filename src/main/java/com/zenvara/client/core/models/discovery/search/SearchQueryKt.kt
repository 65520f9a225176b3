/*
 * Classifies a SearchQuery: a map area, non-default filters or non-empty text puts it in search
 * mode.
 */
@file:JvmName("SearchQueryKt")

package com.zenvara.client.core.models.discovery.search

fun SearchQuery.isInMapMode() = isInSearchMode() && mapAreaInfo != null

fun SearchQuery.isInSearchMode() =
    mapAreaInfo != null ||
    filterInfo != FilterInfo.DEFAULT ||
    searchString.isNotEmpty()

/**
 * Needs both a non-null latLng and the isMyLocation flag.
 */
fun SearchQuery.isSearchingMyLocation() = latLng != null && isMyLocation
