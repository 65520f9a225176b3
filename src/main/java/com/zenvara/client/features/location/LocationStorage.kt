/*
 * Persists the user's chosen location and whether permissions were asked; getUserLocation returns
 * nothing and instead publishes the stored value on userLocation.
 */
package com.zenvara.client.features.location

import com.zenvara.client.features.location.models.UserLocation
import kotlinx.coroutines.flow.Flow

interface LocationStorage {

  val userLocation: Flow<UserLocation?>
  suspend fun getUserLocation()
  suspend fun setUserLocation(userLocation: UserLocation)
  suspend fun hasUserLocation(): Boolean
  suspend fun setPermissionsAsked()
  suspend fun isPermissionsAsked(): Boolean

  suspend fun clear()

}
