/*
 * Fetches the city list through LocationInteractor inside viewModelScope and sends the outcome to
 * observers. On success the list goes out on onCitiesLoaded. On a no-internet or server error, the
 * TAG_GET_CITIES tag goes out on the matching base-class stream instead. After any outcome, the
 * loading flag is set to false.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.entity.onboarding.City
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class SelectCityVM(
    private val locationInteractor: LocationInteractor
) : BaseViewModel(), SelectCityContract {

    private val citiesLoaded = SingleLiveEvent<List<City>>()
    override val onCitiesLoaded: LiveData<List<City>> = citiesLoaded

    override fun getCities() {
        viewModelScope.launch {
            when (val result = locationInteractor.getCities()) {
                is Result.Success -> citiesLoaded.postValue(result.data!!)
                is Result.Error -> {
                    // Only these two error kinds are reported; any other Error subtype posts
                    // nothing, so observers see only the loading flag cleared.
                    when (result) {
                        is Result.Error.NoInternetConnection -> noInternetConnection.postValue(TAG_GET_CITIES)
                        is Result.Error.ServerError -> serverError.postValue(TAG_GET_CITIES)
                        else -> {}
                    }
                }
            }
            isLoading.emit(false)
        }
    }

    companion object {

        /**
         * Tag posted on the shared error streams so observers can tell that this request failed.
         */
        const val TAG_GET_CITIES = "getCities"
    }

}
