/*
 * Converts a Maps LatLng into a LatLongQuery with both coordinates set.
 */
package com.zenvara.client.core.models.network

import com.google.android.gms.maps.model.LatLng

fun LatLng.toLatLongQuery() = LatLongQuery(this.latitude, this.longitude)
