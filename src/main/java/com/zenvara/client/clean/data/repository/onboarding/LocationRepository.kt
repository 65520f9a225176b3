/*
 * Declares location and city lookups. The city queries return Result, while the position queries
 * return a nullable LatLng.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.clean.data.Repository
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.entity.onboarding.City
import com.google.android.gms.maps.model.LatLng

interface LocationRepository : Repository {
    /**
     * This setter and isLocationPermissionAsked are the only members that do not suspend.
     */
    fun setLocationPermissionAsked(flag: Boolean)
    fun isLocationPermissionAsked(): Boolean
    suspend fun getUserLocation(): LatLng?
    suspend fun getCities(): Result<List<City>>
    suspend fun clearCities()
    suspend fun getCityById(cityId: Int): Result<City>
    suspend fun getLastKnownLocation(): LatLng?
    suspend fun getClosestCityId(): Result<Int>
}
