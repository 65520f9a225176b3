/*
 * Drives a restaurant screen: each public call launches a coroutine in viewModelScope, asks
 * RestaurantInteractor or UserInteractor for data, and hands the outcome to the view through
 * LiveData. The view observes only the read-only properties declared by
 * RestaurantActivityVMContract, while the private mutable fields behind them are written here. The
 * three fetch methods share one pattern: set the inherited isLoading to true, map the Result to a
 * success field or to an error stream, then set isLoading back to false. Request errors with codes
 * 10404 and 12001 become an "unavailable" event, and other request errors become a plain message.
 */
package com.zenvara.client.clean.presentation.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.ActivityResultData
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.core.models.restaurant.RestaurantIdTuple
import com.zenvara.client.features.wallet.GooglePayManager
import com.zenvara.client.utils.SingleLiveEvent
import logging.AppLogger
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RestaurantActivityVM(
    private val restaurantInteractor: RestaurantInteractor,
    private val userInteractor: UserInteractor,
    val gpManager: GooglePayManager
) : BaseViewModel(), RestaurantActivityVMContract {

    /**
     * Tags that name each request, with the same text that is sent to noInternetConnection and
     * serverError below.
     */
    companion object {
        const val TAG_GET_DISTANCE_BY_ID = "getDistanceById"
        const val TAG_GET_RESTAURANT_BY_ID = "getRestaurantById"
        const val TAG_GET_RESTAURANT_TITLES_BY_ID = "getRestaurantTitlesByIds"
    }

    override val onActivityResult: SingleLiveEvent<ActivityResultData> = SingleLiveEvent()

    /**
     * Starts at 0, so the first observer gets a cover index at once.
     */
    val currentCoverItem = MutableLiveData<Int>().also { it.value = 0 }

    /**
     * The MutableLiveData fields keep their latest value, so an observer that subscribes again,
     * for example after recreation, receives it again.
     */
    private val restaurant = MutableLiveData<Restaurant>()
    private val restaurantTitles = SingleLiveEvent<List<RestaurantIdTuple>>()
    private val restaurantUnavailable = SingleLiveEvent<String>()
    private val distance = MutableLiveData<RestaurantDistance>()
    private val gPayChecked = MutableLiveData<Boolean>()
    private val userLocation = SingleLiveEvent<Location>()
    private val codeValid = SingleLiveEvent<Any>()
    private val dishSpecialInstruction = SingleLiveEvent<String>()

    /**
     * Each mutable field is exposed only as LiveData, so the view can observe but cannot post.
     */
    override val onRestaurantLoaded: LiveData<Restaurant> = restaurant
    override val onRestaurantTitlesLoaded: LiveData<List<RestaurantIdTuple>> = restaurantTitles
    override val onRestaurantUnavailable: LiveData<String> = restaurantUnavailable
    override val onDistanceLoaded: LiveData<RestaurantDistance> = distance
    override val onGPayChecked: LiveData<Boolean> = gPayChecked
    override val onUserLocation: LiveData<Location> = userLocation
    override val onCodeValid: LiveData<Any> = codeValid
    override val onDishSpecialInstruction: LiveData<String> = dishSpecialInstruction

    override fun checkGPay(withGPay: Boolean) {
        AppLogger.logger.log("RTX checkGPay() withGPay=$withGPay")
        // postValue can be called from any thread, and observers get the value later on the main
        // thread.
        gPayChecked.postValue(withGPay)

    }

    override fun getDistance(id: Int, slug: String?) {
        viewModelScope.launch {
            isLoading.emit(true)
            // A Success with null data posts nothing, but loading is still cleared. For example, a
            // RequestError with code 500 goes to errorMessage with its description.
            when (val result = restaurantInteractor.getDistance(id, slug)) {
                is Result.Success -> result.data?.let { distance.postValue(it) }
                is Result.Error.RequestError -> when (result.errorMessage.errorCode) {
                    // Code 12001 is handled the same way as 10404, and both show the restaurant as
                    // unavailable instead of a generic error.
                    10404 -> restaurantUnavailable.postValue(result.errorMessage.errorDescription)
                    12001 -> restaurantUnavailable.postValue(result.errorMessage.errorDescription)
                    else -> errorMessage.emit(result.errorMessage.errorDescription)
                }
                is Result.Error.NoInternetConnection -> noInternetConnection.emit("getDistanceById")
                is Result.Error.ServerError -> serverError.emit("getDistanceById")
                else -> {}
            }
            isLoading.emit(false)
        }
    }

    override fun getRestaurant(
        id: Int,
        slug: String?,
        forceServer: Boolean
    ) {
        viewModelScope.launch {
            isLoading.emit(true)
            // forceServer is passed to the interactor unchanged.
            when (val result = restaurantInteractor.getRestaurant(id, slug, forceServer)) {
                is Result.Success -> result.data?.let { restaurant.postValue(it) }
                is Result.Error.RequestError -> when (result.errorMessage.errorCode) {
                    10404 -> restaurantUnavailable.postValue(result.errorMessage.errorDescription)
                    12001 -> restaurantUnavailable.postValue(result.errorMessage.errorDescription)
                    else -> errorMessage.emit(result.errorMessage.errorDescription)
                }
                is Result.Error.NoInternetConnection -> noInternetConnection.emit("getRestaurantById")
                is Result.Error.ServerError -> serverError.emit("getRestaurantById")
                else -> {}
            }
            isLoading.emit(false)
        }
    }

    override fun getRestaurantTitlesByIds(ids: List<Int>) {
        viewModelScope.launch {
            isLoading.emit(true)
            // toMutableList gives the interactor a new list, so the caller's ids list is not
            // touched.
            when (val result =
                restaurantInteractor.getRestaurantTitlesById(ids.toMutableList())) {
                is Result.Success -> result.data?.let { restaurantTitles.postValue(it) }
                is Result.Error.RequestError -> when (result.errorMessage.errorCode) {
                    10404 -> restaurantUnavailable.postValue(result.errorMessage.errorDescription)
                    12001 -> restaurantUnavailable.postValue(result.errorMessage.errorDescription)
                    else -> errorMessage.emit(result.errorMessage.errorDescription)
                }
                is Result.Error.NoInternetConnection -> noInternetConnection.emit("getRestaurantTitlesByIds")
                is Result.Error.ServerError -> serverError.emit("getRestaurantTitlesByIds")
                else -> {}
            }
            isLoading.emit(false)
        }
    }

    override fun initUser() {
        // Fire-and-forget: the result of init is not read, and no loading state is shown.
        viewModelScope.launch { userInteractor.init() }
    }

    override fun saveDishSpecialInstruction(specialInstruction: String) {
        // Only relays the text to observers. Nothing is stored or sent over the network.
        dishSpecialInstruction.postValue(specialInstruction)
    }

    override fun setBadgeViewed(id: Int) {
        // Fire-and-forget, with no loading indicator and no error handling.
        viewModelScope.launch { restaurantInteractor.setBadgeViewed(id) }
    }

    override fun validateCode(code: String) {
        viewModelScope.launch {
            isLoading.update { true }
            // Success posts a fresh Any() only as a signal. Every other result, whether an error
            // or anything else, calls dropReferData and shows no message.
            when (userInteractor.validateCode(code)) {
                is Result.Success -> codeValid.postValue(Any())
                else -> userInteractor.dropReferData()
            }
            isLoading.update { false }
        }
    }

}
