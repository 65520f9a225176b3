/*
 * Declares what the search dialog's view model exposes: three read-only streams for map-area, city
 * and user-location choices, each fed by its matching setter.
 */
package com.zenvara.client.clean.presentation.dialog.discovery.search

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.entity.onboarding.City
import com.zenvara.client.clean.presentation.BaseVMContract

interface SearchContract : BaseVMContract {

    val onMapAreaSelected: LiveData<Boolean>
    val onCitySelected: LiveData<City>
    val onUserLocationSelected: LiveData<Boolean>

    fun setMapArea(selected: Boolean)
    fun setCity(city: City)
    fun setUserLocationSelected(selected: Boolean)
}
