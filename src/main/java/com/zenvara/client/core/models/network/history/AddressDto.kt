/*
 * Describes the address record as it arrives in network JSON, with Gson binding each property to
 * its snake_case key. The nullable fields may be absent from the payload. toAddress converts this
 * record into the domain Address.
 */
package com.zenvara.client.core.models.network.history

import com.zenvara.client.core.models.network.discovery.DistanceDto
import com.google.gson.annotations.SerializedName

/**
 * prep_time and lag_time are whole numbers that toAddress divides by 60. Coordinates count only
 * when both lat and lng are present.
 */
data class AddressDto(
    @SerializedName("id")
    val id: Int,

    @SerializedName("status")
    val status: AddressStatusDto,

    @SerializedName("images")
    val images: List<String>?,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("address")
    val address: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("lat")
    val lat: Double?,

    @SerializedName("lng")
    val lng: Double?,

    @SerializedName("detailed_address")
    val detailedAddress: String?,

    @SerializedName("prep_time")
    val prepTime: Int,

    @SerializedName("lag_time")
    val lagTime: Int,

    @SerializedName("distance")
    val distance: DistanceDto?,

    @SerializedName("is_paused")
    val isPaused: Boolean,
)
