/*
 * Gson model of one entry in the checkout response's unavailable_items list: item and menu ids,
 * quantity, availability flag and its modifier sets.
 */
package com.zenvara.client.clean.data.graphql.network.schema.checkout.response

import com.zenvara.client.clean.data.graphql.network.schema.checkout.ModifierSetDto
import com.google.gson.annotations.SerializedName

data class UnavailableItemsDto(
    @SerializedName("id") val id: Int,
    @SerializedName("is_available") val isAvailable: Boolean,
    @SerializedName("menu_id") val menuId: Int,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("modifier_sets") val modifierSets: List<ModifierSetDto>,
)
