package com.zenvara.client.features.discovery.search.ui

/**
 * What the search window reports: typing, clearing recents, picking a suggestion, cancelling and
 * opening the address picker.
 */
interface SearchListener {
    fun onSearch(query: String)

    fun onClearRecent()

    fun onItemClick(data: String)

    fun onCancel()

    fun onLocationClick()
}
