/*
 * Gson-mapped cart position sent in CheckoutRequest.cart, with item and menu ids, quantity and an
 * optional comment.
 */
package com.zenvara.client.core.models.network.checkout.request

import com.zenvara.client.core.models.network.checkout.ModifierSetDto
import com.google.gson.annotations.SerializedName

/**
 * modifierSets reuses the nested ModifierSetDto tree, so each position carries its chosen
 * modifiers.
 */
data class OrderPositionsDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("menu_id")
    val menuId: Int,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("modifier_sets")
    val modifierSets: List<ModifierSetDto>?
)
