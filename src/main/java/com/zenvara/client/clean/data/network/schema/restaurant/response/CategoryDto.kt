/*
 * Gson maps this category from a restaurant response, holding a numeric id and a title.
 */
package com.zenvara.client.clean.data.network.schema.restaurant.response

import com.google.gson.annotations.SerializedName

data class CategoryDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String
)
