/*
 * Groups four nullable search inputs: a city id, an Android Location, filter info and search text.
 */
package com.zenvara.client.clean.data.entity

import android.location.Location
import com.zenvara.client.clean.entity.discovery.search.FilterInfo

data class DeepLinkFilters (
    val cityId: Int?,
    val location: Location?,
    val filters: FilterInfo?,
    val searchString: String?
)
