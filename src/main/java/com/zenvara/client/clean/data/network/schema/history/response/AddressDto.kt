package com.zenvara.client.clean.data.network.schema.history.response

import com.zenvara.client.clean.data.network.schema.discovery.DistanceDto
import com.google.gson.annotations.SerializedName

/**
 * Represents address in an order.
 */
data class AddressDto(
    /**
     * Address id.
     */
    @SerializedName("id") val id: Int,

    /**
     * Address status.
     */
    @SerializedName("status") val status: AddressStatusDto,

    /**
     * Address images
     */
    @SerializedName("images") val images: List<String>?,

    /**
     * Address phone.
     */
    @SerializedName("phone") val phone: String,

    /**
     * Address name.
     */
    @SerializedName("address") val address: String,

    /**
     * Address title.
     */
    @SerializedName("title") val title: String,

    /**
     * Address latitude.
     */
    @SerializedName("lat") val lat: Double?,

    /**
     * Address longitude.
     */
    @SerializedName("lng") val lng: Double?,

    /**
     * Detailed address.
     */
    @SerializedName("detailed_address") val detailedAddress: String?,

    /**
     * Address preparation time.
     */
    @SerializedName("prep_time") val prepTime: Int,

    /**
     * Address lag time.
     */
    @SerializedName("lag_time") val lagTime: Int,

    /**
     * Address distance info.
     */
    @SerializedName("distance") val distance: DistanceDto?,

    @SerializedName("is_paused") val isPaused: Boolean
)
