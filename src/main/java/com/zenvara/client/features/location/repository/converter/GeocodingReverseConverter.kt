/*
 * Builds a GeoLocation from a reverse geocoding response, taking the address fields from the
 * payload and the coordinates from the constructor rather than from the response.
 */
package com.zenvara.client.features.location.repository.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.geocoding.GeocodingReverseResponse
import com.zenvara.client.features.location.models.GeoLocation
import com.google.android.gms.maps.model.LatLng

class GeocodingReverseConverter(
    val coordinates: LatLng
) : Converter<GeocodingReverseResponse, GeoLocation>
{
    override fun convertInput(input: GeocodingReverseResponse): GeoLocation {
        with(input.data) {
            // Arguments are positional, so their order must follow GeoLocation's constructor; a
            // null country or country acronym becomes "US", while other nulls pass through.
            return GeoLocation(
                address,
                locality,
                borough,
                neighbourhood,
                postalCode,
                region,
                country ?: "US",
                this@GeocodingReverseConverter.coordinates,
                regionAcronym,
                countryAcronym ?: "US",
            )
        }
    }
}
