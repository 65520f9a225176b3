/*
 * Gson maps the snake_case JSON keys onto a chosen modifier; its own modifier sets let choices
 * nest to any depth.
 */
package com.zenvara.client.clean.data.graphql.network.schema.checkout

import com.google.gson.annotations.SerializedName

data class ModifierDto(
    @SerializedName("id") val id: Int,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("is_available") val isAvailable: Boolean? = null,
    @SerializedName("modifier_sets") val modifierSets: List<ModifierSetDto>?
)
