/*
 * Holds the filter toggles and lists applied to a search.
 */
package com.zenvara.client.core.models.discovery.search

data class FilterInfo(
    val deals: Boolean = false,
    val openNow: Boolean = false,
    val forYou: Boolean = false,
    val priceRates: List<PriceRate> = emptyList(),
    val dietaryPrefs: List<DietaryPref> = emptyList()
) {
    companion object {
        val DEFAULT = FilterInfo()
    }

    /**
     * Data-class equality with DEFAULT means any single changed field, including a non-empty list,
     * makes this true.
     */
    fun hasFilters() = this != DEFAULT
}
