/*
 * Declares the city-selection view model contract: a call that starts fetching cities and a stream
 * that delivers the loaded list.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.entity.onboarding.City
import com.zenvara.client.clean.presentation.BaseVMContract

interface SelectCityContract : BaseVMContract {

    val onCitiesLoaded : LiveData<List<City>>

    fun getCities()

}
