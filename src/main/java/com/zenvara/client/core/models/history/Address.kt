/*
 * Holds a place's id, title, optional coordinates, phone, images, address text, prep and lag times
 * and optional distance, and derives a formatted phone on each read.
 */
package com.zenvara.client.core.models.history

import com.zenvara.client.core.models.restaurant.RestaurantDistance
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


    val phoneFormatted: String
        get() {
            return try {
                val phoneUtil = PhoneNumberUtil.getInstance()
                // With a null default region, only numbers starting with a plus parse; any
                // exception returns the raw phone unchanged.
                val phoneNumber = phoneUtil.parse(phone, null)
                phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            } catch (e: Exception) {
                phone
            }
        }
}
