/*
 * Immutable state for the filters window: dietary toggle, current filters, button label and
 * loading flag.
 */
package com.zenvara.client.features.discovery.filters.models

import com.zenvara.client.core.models.discovery.search.FilterInfo

data class FiltersState(
    val isDietaryPrefsEnabled: Boolean = false,
    val filters: FilterInfo = FilterInfo.DEFAULT,
    val buttonText: String = "",
    val isLoading: Boolean = false,
)
