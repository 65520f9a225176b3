/*
 * Describes a map area by its nwPoint and sePoint LatLng corners.
 */
package com.zenvara.client.core.models.discovery.search

import com.google.android.gms.maps.model.LatLng

data class MapAreaInfo(
    val nwPoint: LatLng,
    val sePoint: LatLng
)
