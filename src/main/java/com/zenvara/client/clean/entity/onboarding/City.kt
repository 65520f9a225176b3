/*
 * Describes a city by names, numeric id, optional image and coordinates.
 */
package com.zenvara.client.clean.entity.onboarding

data class City (
    val name: String,
    val shortName: String,
    val id: Int,
    val image: String?,
    val busyDistrict: BusyDistrict
)
