/*
 * Maps a geocoding suggestions response to a list of GeoLocations, one for each suggestion that
 * carries coordinates.
 */
package com.zenvara.client.features.location.repository.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.geocoding.GeocodingSuggestionsResponse
import com.zenvara.client.features.location.models.GeoLocation
import com.google.android.gms.maps.model.LatLng

class GeocodingSuggestionsConverter :
    Converter<GeocodingSuggestionsResponse, List<GeoLocation>> {
    override fun convertInput(input: GeocodingSuggestionsResponse): List<GeoLocation> {
        // A null data list yields an empty list. Suggestions without coordinates are filtered out
        // first, so the checkNotNull and !! below only run on entries that had them. For example,
        // three suggestions with one lacking coordinates give two GeoLocations.
        return input.data?.filter { it.coordinates != null }?.map {
            // As in the reverse converter, a missing country or country acronym is filled with
            // "US".
            GeoLocation(
                it.address,
                it.locality,
                it.borough,
                it.neighbourhood,
                it.postalCode,
                it.region,
                it.country ?: "US",
                LatLng(
                    checkNotNull(it.coordinates) { "suggestion coordinate must not be null" }.lat,
                    it.coordinates!!.long
                ),
                it.regionAcronym,
                it.countryAcronym ?: "US",
            )
        } ?: emptyList()
    }
}
