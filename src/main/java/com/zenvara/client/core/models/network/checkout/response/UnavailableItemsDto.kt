/*
 * Holds one item entry from a checkout response as Gson reads it: its id, menu id, quantity, an
 * is_available flag and its modifier sets.
 */
package com.zenvara.client.core.models.network.checkout.response

import com.zenvara.client.core.models.network.checkout.ModifierSetDto
import com.google.gson.annotations.SerializedName

data class UnavailableItemsDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_available")
    val isAvailable: Boolean,
    @SerializedName("menu_id")
    val menuId: Int,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("modifier_sets")
    val modifierSets: List<ModifierSetDto>
)
