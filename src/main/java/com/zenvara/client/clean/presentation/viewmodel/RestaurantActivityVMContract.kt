/*
 * Declares the requests a restaurant screen sends to its view model and the LiveData streams that
 * carry outcomes back. Every request method returns nothing, so callers must observe the LiveData
 * fields to receive results or failures.
 */
package com.zenvara.client.clean.presentation.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import com.zenvara.client.core.models.ActivityResultData
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.core.models.restaurant.RestaurantIdTuple

interface RestaurantActivityVMContract {
    fun initUser()
    /**
     * slug defaults to null, so a caller may pass only the id.
     */
    fun getDistance(id: Int, slug: String? = null)
    fun saveDishSpecialInstruction(specialInstruction: String)
    /**
     * slug defaults to null and forceServer to false, so a call such as getRestaurant(5) uses both
     * defaults.
     */
    fun getRestaurant(id: Int, slug: String? = null, forceServer: Boolean = false)
    fun checkGPay(withGPay: Boolean)
    fun validateCode(code: String)
    fun getRestaurantTitlesByIds(ids: List<Int>)
    fun setBadgeViewed(displayedId: Int)

    val onDishSpecialInstruction: LiveData<String>
    /**
     * Typed as Any, so observers can rely only on the event firing, not on its value.
     */
    val onCodeValid: LiveData<Any>
    val onRestaurantLoaded: LiveData<Restaurant>
    val onUserLocation: LiveData<Location>
    val onDistanceLoaded: LiveData<RestaurantDistance>
    val onGPayChecked: LiveData<Boolean>
    val onActivityResult: LiveData<ActivityResultData>
    val onRestaurantUnavailable: LiveData<String>
    val onRestaurantTitlesLoaded: LiveData<List<RestaurantIdTuple>>
}
