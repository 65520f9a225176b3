/*
 * Converts an AddressDto into the domain Address. It builds a map LatLng from the optional
 * coordinates, requires at least one image and scales both time fields down by 60.
 */
package com.zenvara.client.core.models.network.history

import com.zenvara.client.core.models.history.Address
import com.zenvara.client.core.models.network.discovery.toDistance
import com.google.android.gms.maps.model.LatLng

/**
 * Returns null unless both coordinates are set, so the !! calls never run on null. For example,
 * lat 51.5 with lng null gives null.
 */
fun composeLocation(addressDto: AddressDto): LatLng? = addressDto.takeIf { it.lat != null && it.lng != null }
    ?.let { LatLng(it.lat!!, it.lng!!) }

fun AddressDto.toAddress(): Address {
    // A null or empty images list throws IllegalStateException. The times use integer division, so
    // a prepTime of 150 becomes 2.
    return Address(
        id = id,
        title = title,
        latLng = composeLocation(this),
        phone = phone,
        images = images?.takeIf { it.isNotEmpty() }
            ?: throw IllegalStateException("Address image must be provided"),
        address = address,
        detailedAddress = detailedAddress,
        prepTime = prepTime / 60,
        lagTime = lagTime / 60,
        distance = distance?.toDistance(),
    )
}
