/*
 * Holds a latitude and longitude pair as plain value data.
 */
package com.zenvara.client.clean.entity.onboarding

data class BusyDistrict (
    val lat: Double,
    val lon: Double
)
