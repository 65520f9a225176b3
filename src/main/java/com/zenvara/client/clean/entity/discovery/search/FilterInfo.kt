/*
 * Holds search filter choices, where the defaults mean no filter is applied.
 */
package com.zenvara.client.clean.entity.discovery.search

data class FilterInfo(
    val deals: Boolean = false,
    val openNow: Boolean = false,
    val forYou: Boolean = false,
    val priceRates: List<PriceRate> = emptyList(),
    val dietaryPrefs: List<DietaryPref> = emptyList()
) {
    fun hasFilters(): Boolean {
        // Compares against DEFAULT with data-class equality, so any true flag or any non-empty
        // list returns true.
        return this != DEFAULT
    }
    companion object {
        val DEFAULT = FilterInfo()
    }
}
