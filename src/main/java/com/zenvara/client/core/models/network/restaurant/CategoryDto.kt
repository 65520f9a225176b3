/*
 * Gson maps a category's JSON id and title into this class.
 */
package com.zenvara.client.core.models.network.restaurant

import com.google.gson.annotations.SerializedName

data class CategoryDto(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
)
