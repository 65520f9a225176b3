/*
 * Formats a GeoLocation for display: one function picks the most specific non-empty part, two join
 * several non-empty parts with commas.
 */
package com.zenvara.client.features.location.models

fun GeoLocation.asAddressLabel(): String? {
    // Tries address, borough, locality, region in turn; all blank yields an empty string, never
    // null.
    return when {
        !address.isNullOrEmpty() -> address
        !borough.isNullOrEmpty() -> borough
        !locality.isNullOrEmpty() -> locality
        !region.isNullOrEmpty() -> region
        else -> ""
    }
}

fun GeoLocation.asAddressSubtitle(): String {
    val builder = StringBuilder()
    if (!borough.isNullOrEmpty()) {
        builder.append(borough)
    }
    if (!locality.isNullOrEmpty()) {
        // Separators are added only after earlier text: null borough, locality Austin, TX, US
        // gives "Austin, TX, US".
        if (builder.isNotEmpty()) builder.append(", ")
        builder.append(locality)
    }
    if (!regionAcronym.isNullOrEmpty()) {
        if (builder.isNotEmpty()) builder.append(", ")
        builder.append(regionAcronym)
    }
    if (countryAcronym.isNotEmpty()) {
        if (builder.isNotEmpty()) builder.append(", ")
        builder.append(countryAcronym)
    }
    return builder.toString()
}

/**
 * Full region name, no country; empty when address, locality and region are all blank.
 */
fun GeoLocation.asCurrentLocationLabel(): String {
    val builder = StringBuilder()
    if (!address.isNullOrEmpty()) {
        builder.append(address)
    }
    if (!locality.isNullOrEmpty()) {
        if (builder.isNotEmpty()) builder.append(", ")
        builder.append(locality)
    }
    if (!region.isNullOrEmpty()) {
        if (builder.isNotEmpty()) builder.append(", ")
        builder.append(region)
    }
    return builder.toString()
}
