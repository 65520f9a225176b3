/*
 * Gson-mapped modifier with availability; its optional modifierSets hold further ModifierSetDto
 * lists, so modifiers can nest to any depth.
 */
package com.zenvara.client.core.models.network.checkout

import com.google.gson.annotations.SerializedName

data class ModifierDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("is_available")
    val isAvailable: Boolean? = null,
    @SerializedName("modifier_sets")
    val modifierSets: List<ModifierSetDto>?
)
