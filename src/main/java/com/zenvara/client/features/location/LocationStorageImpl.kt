/*
 * Keeps the user location as a JSON string and a permissions-asked flag in a preferences data
 * source, and mirrors the location into a one-element replaying flow. Stored values reach
 * collectors only after getUserLocation is called, which decodes storage and emits.
 * setUserLocation emits first and then writes, so collectors see the new value before it is saved.
 */
package com.zenvara.client.features.location

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenvara.client.core.common.storage.PreferencesDataSource
import com.zenvara.client.features.location.models.UserLocation
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class LocationStorageImpl(
  private val storage: PreferencesDataSource,
  private val gson: Gson
) :
  LocationStorage {

  companion object {
    const val STORAGE_NAME = "location_storage"

    private val PERMISSIONS_ASKED_KEY = booleanPreferencesKey("PERMISSIONS_ASKED_KEY")
    private val USER_LOCATION_KEY = stringPreferencesKey("USER_LOCATION_KEY")
  }

  private val _userLocation = MutableSharedFlow<UserLocation?>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  override val userLocation: Flow<UserLocation?> = _userLocation

  // The location is stored as JSON; a missing or empty value means no location
  private suspend fun getUserLocationInternal(): UserLocation? {
    val json = storage.getValueOrNull(USER_LOCATION_KEY)
    if (json.isNullOrEmpty()) {
      return null
    }
    // The anonymous TypeToken gives Gson the UserLocation type to decode into.
    return gson.fromJson(json, object : TypeToken<UserLocation>() {}.type)
  }

  override suspend fun getUserLocation() {
    _userLocation.emit(getUserLocationInternal())
  }

  override suspend fun setUserLocation(userLocation: UserLocation) {
    _userLocation.emit(userLocation)
    return storage.putValue(USER_LOCATION_KEY, gson.toJson(userLocation))
  }

  override suspend fun hasUserLocation(): Boolean {
    return storage.getValueOrNull(USER_LOCATION_KEY) != null
  }

  override suspend fun setPermissionsAsked() {
    return storage.putValue(PERMISSIONS_ASKED_KEY, true)
  }

  override suspend fun isPermissionsAsked(): Boolean {
    // An unset flag reads as false until setPermissionsAsked stores true.
    return storage.getValueOrNull(PERMISSIONS_ASKED_KEY) ?: false
  }

  override suspend fun clear() {
    // Clearing is delegated to the data source as a whole, and the userLocation flow keeps
    // replaying whatever it last emitted.
    storage.clear()
  }
}
