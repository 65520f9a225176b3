/*
 * Carries a city from an older stored user record into the location feature. migrate geocodes the
 * stored current city's busyDistrict through LocationInteractor and saves the result as a GEOCODE
 * UserLocation. needMigration reports whether no user location exists yet.
 */
package com.zenvara.client.features.location

import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.core.common.storage.KeyValueStorage
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.ext.toLatLng
import com.zenvara.client.features.location.models.City
import com.zenvara.client.features.location.models.LocationType
import com.zenvara.client.features.location.models.UserLocation
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.flow.firstOrNull

internal class MigrationTool(
    private val locationInteractor: LocationInteractor,
    private val storage: KeyValueStorage
) {

    /**
     * Writes nothing when the record, its data, its currentCity or a successful geocoding result
     * is absent.
     */
    suspend fun migrate() {
        storage.get("user", User::class.java)?.data?.currentCity?.let { city ->
            locationInteractor.getGeoLocation(city.busyDistrict.toLatLng()).let { result ->
                result.successDataOrNull()?.let {
                    val userLocation = UserLocation(
                        type = LocationType.GEOCODE,
                        geoLocation = it
                    )

                    locationInteractor.setUserLocation(userLocation)
                }
            }
        }
    }

    suspend fun needMigration(): Boolean {
        // Calls getUserLocation, then reads the first value of the userLocation flow; a null first
        // value or an empty flow both yield true.
        return locationInteractor.apply { getUserLocation() }
            .userLocation
            .firstOrNull() == null
    }

    data class User(
        val data: UserData
    ) {

        data class UserData(
            @SerializedName("currentCity")
            val currentCity: City?
        )
    }
}
