/*
 * Declares the location onboarding view model contract: a stream of distances plus closest-city
 * lookup and a permission-asked flag setter.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.presentation.BaseVMContract

interface LocationContract : BaseVMContract {

    val onDistanceCalculated : LiveData<Int>

    fun getClosestCityId()
    fun setLocationPermissionAsked(isAsked : Boolean)
}
