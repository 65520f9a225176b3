/*
 * Holds the search dialog's selection events. Each setter writes one value into a private
 * SingleLiveEvent, and observers see it through the matching read-only LiveData that
 * SearchContract declares. The three streams are independent, so setting a city leaves the
 * map-area and user-location values untouched.
 */
package com.zenvara.client.clean.presentation.dialog.discovery.search

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.entity.onboarding.City
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.utils.SingleLiveEvent

class SearchVM : BaseViewModel(), SearchContract {

    private val mapAreaSelectedLiveData = SingleLiveEvent<Boolean>()
    override val onMapAreaSelected: LiveData<Boolean> = mapAreaSelectedLiveData

    private val citySelectedLiveData = SingleLiveEvent<City>()
    override val onCitySelected: LiveData<City> = citySelectedLiveData

    private val userLocationSelectedLiveData = SingleLiveEvent<Boolean>()
    override val onUserLocationSelected: LiveData<Boolean> = userLocationSelectedLiveData

    override fun setMapArea(selected: Boolean) {
        mapAreaSelectedLiveData.value = selected
    }

    override fun setCity(city: City) {
        citySelectedLiveData.value = city
    }

    override fun setUserLocationSelected(selected: Boolean) {
        userLocationSelectedLiveData.value = selected
    }
}
