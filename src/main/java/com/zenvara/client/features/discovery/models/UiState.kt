/*
 * Immutable discovery screen state with a loading flag, filter info, feed title, an optional map
 * camera update and a no-results flag.
 */
package com.zenvara.client.features.discovery.models

import com.zenvara.client.core.models.discovery.search.FilterInfo
import com.google.android.gms.maps.CameraUpdate

data class UiState(
    val isLoading: Boolean = false,
    val filterInfo: FilterInfo = FilterInfo.DEFAULT,
    val feedTitle: String = "",
    val cameraUpdate: CameraUpdate? = null,
    val showNoResults: Boolean = false
)
