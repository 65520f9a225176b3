/*
 * Gson maps this neighbourhood from a restaurant response, holding a numeric id and a title.
 */
package com.zenvara.client.clean.data.network.schema.restaurant.response

import com.google.gson.annotations.SerializedName

data class NeighbourhoodDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String
)
