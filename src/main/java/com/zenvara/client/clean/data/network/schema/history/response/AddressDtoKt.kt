/*
 * Maps an address from order history to the Address entity, which pairs the coordinates into one
 * LatLng and rescales the time fields.
 */
package com.zenvara.client.clean.data.network.schema.history.response

import com.zenvara.client.core.models.network.discovery.toDistance
import com.zenvara.client.clean.entity.history.Address
import com.google.android.gms.maps.model.LatLng

/**
 * Returns null unless both lat and lng are present.
 */
fun composeLocation(addressDto: AddressDto): LatLng? = if (addressDto.lat != null && addressDto.lng != null) {
    LatLng(addressDto.lat, addressDto.lng)
} else {
    null
}

fun AddressDto.toAddress(): Address {
    // Throws IllegalStateException when images is null or empty, which aborts the mapping.
    check(!this.images.isNullOrEmpty()) { "Address image must be provided" }
    // prepTime and lagTime are divided by 60 with integer truncation, so 150 becomes 2.
    return Address(
        id = this.id,
        title = this.title,
        latLng = composeLocation(this),
        phone = this.phone,
        images = this.images,
        address = this.address,
        detailedAddress = this.detailedAddress,
        prepTime = prepTime / 60,
        lagTime = lagTime / 60,
        distance = this.distance?.toDistance()
    )
}
