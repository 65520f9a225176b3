/*
 * Carries restaurant details and optional menu availability together as one Parcelable value;
 * availability defaults to null when absent.
 */
package com.zenvara.client.features.restaurant.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RestaurantInfoBundle(
    val info: RestaurantInfo,
    val menuAvailabilityBundle: MenuAvailabilityBundle? = null
) : Parcelable
