/*
 * Address layers for one place, shared by reverse geocoding and suggestion responses; every field
 * is optional, from street address up to country, plus nested coordinates and short codes.
 */
package com.zenvara.client.core.models.network.geocoding

import com.google.gson.annotations.SerializedName

/**
 * The JSON key postalcode maps to postalCode, and region_a and country_a map to the acronym
 * fields.
 */
data class GeoLayerDto(
    @SerializedName("address") val address: String?,
    @SerializedName("borough") val borough: String?,
    @SerializedName("neighbourhood") val neighbourhood: String?,
    @SerializedName("postalcode") val postalCode: String?,
    @SerializedName("locality") val locality: String?,
    @SerializedName("region") val region: String?,
    @SerializedName("country") val country: String?,

    // coordinates nested
    @SerializedName("coordinates") val coordinates: CoordinatesDto?,

    // optional short codes
    @SerializedName("region_a") val regionAcronym: String?,
    @SerializedName("country_a") val countryAcronym: String?
)
