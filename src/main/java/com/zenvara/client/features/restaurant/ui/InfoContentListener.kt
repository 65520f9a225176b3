/*
 * Callbacks for user actions on restaurant info content, covering the address, phone, Yelp link,
 * menu, directions, map and closing.
 */
package com.zenvara.client.features.restaurant.ui

import com.google.android.gms.maps.model.LatLng

interface InfoContentListener{
    fun onAddressLongClick(address: String)
    fun onPhoneClick(phone: String, restaurantName: String)
    fun onPhoneLongClick(phone: String)
    fun onYelpClick(url: String)
    fun onMenuScheduleExpand(restaurantName: String)
    /**
     * Both directions callbacks take a nullable LatLng, so implementers must handle a missing
     * location.
     */
    fun onGetDirectionsInfo(latLng: LatLng?, restaurantName: String)
    fun onMapOpen(restaurantName: String)
    fun onGetDirectionsMap(latLng: LatLng?, restaurantName: String)
    fun onClose()
}
