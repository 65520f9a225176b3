/*
 * One modifier inside a modifier set, where price and quantity may be absent.
 */
package com.zenvara.client.core.models.network.history

import com.google.gson.annotations.SerializedName

/**
 * modifierSets refers back to ModifierSetDto, forming a recursive tree with it.
 */
data class ModifierDto(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("price") val price: Int?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("modifier_sets") val modifierSets: List<ModifierSetDto>?
)
