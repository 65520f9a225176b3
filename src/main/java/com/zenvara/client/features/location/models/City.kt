/*
 * A city record with names, id, optional image and state, and coordinates.
 */
package com.zenvara.client.features.location.models

data class City(
    val name: String,
    val shortName: String,
    val id: Int,
    val image: String?,
    val busyDistrict: BusyDistrict,
    val state: String?
)
