/*
 * Gson maps a neighbourhood's JSON id and title into this class.
 */
package com.zenvara.client.core.models.network.restaurant

import com.google.gson.annotations.SerializedName

data class NeighbourhoodDto(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
)
