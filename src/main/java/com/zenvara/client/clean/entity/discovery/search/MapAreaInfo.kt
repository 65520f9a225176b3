/*
 * Describes a map area by two LatLng points, nwPoint and sePoint.
 */
package com.zenvara.client.clean.entity.discovery.search

import com.google.android.gms.maps.model.LatLng

data class MapAreaInfo(val nwPoint: LatLng, val sePoint: LatLng)
