/*
 * Immutable record of a location: coordinates, contact phone, images, address texts, two integer
 * timing values and an optional distance. It also derives a display form of the phone number.
 */
package com.zenvara.client.clean.entity.history

import com.zenvara.client.clean.entity.restaurant.RestaurantDistance
import com.google.android.gms.maps.model.LatLng
import com.google.i18n.phonenumbers.PhoneNumberUtil

data class Address(
    val id: Int,
    val title: String,
    val latLng: LatLng?,
    val phone: String,
    val images: List<String>,
    val address: String,
    val detailedAddress: String?,
    val prepTime: Int,
    val lagTime: Int,
    val distance: RestaurantDistance?
) {
    /**
     * Formats phoneNumber to INTERNATIONAL format. Returns unformatted [phone] if parsing fails
     */
    val phoneFormatted: String
        get() {
            return try {
                PhoneNumberUtil.getInstance().run {
                    // Parsing with a null default region only succeeds when the phone starts with
                    // a leading plus and country code; otherwise parse throws.
                    format(parse(phone, null), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                }
            } catch (e: Exception) {
                // The getter runs on every access, so any failure falls back to the raw string.
                phone
            }
        }

}
