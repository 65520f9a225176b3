/*
 * Pairs a success flag with two nullable LatLng points, nwPoint and sePoint.
 */
package com.zenvara.client.clean.data.entity

import com.google.android.gms.maps.model.LatLng

data class SearchHereResult(
    val isSuccessful: Boolean,
    val nwPoint: LatLng?,
    val sePoint: LatLng?
)
