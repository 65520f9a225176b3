/*
 * Two kinds of UserLocation; isSensor tests for SENSOR.
 */
package com.zenvara.client.features.location.models

enum class LocationType { SENSOR, GEOCODE }
