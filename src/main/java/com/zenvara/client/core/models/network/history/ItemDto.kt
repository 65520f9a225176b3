/*
 * Gson-mapped item of an order, with its quantity, optional comment and image, title and price.
 */
package com.zenvara.client.core.models.network.history

import com.google.gson.annotations.SerializedName

/**
 * modifierSets points to ModifierSetDto, whose modifiers can carry further sets, so options nest
 * to any depth.
 */
data class ItemDto(
    @SerializedName("id") val id: Int,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("comment") val comment: String?,
    @SerializedName("modifier_sets") val modifierSets: List<ModifierSetDto>?,
    @SerializedName("title") val title: String,
    @SerializedName("image") val image: String?,
    @SerializedName("price") val price: Int
)
