/*
 * Turns a forward geocoding response into a LatLng built from the lat and long of its data
 * payload; nothing else in the response is read.
 */
package com.zenvara.client.features.location.repository.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.geocoding.GeocodingForwardResponse
import com.google.android.gms.maps.model.LatLng

class GeocodingForwardConverter :
    Converter<GeocodingForwardResponse, LatLng> {
    override fun convertInput(input: GeocodingForwardResponse): LatLng {
        with(input.data) {
            return LatLng(lat, long)
        }
    }
}
